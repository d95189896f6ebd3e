package o4

/** An activity that sets up its immersion (status/navigation) bar when it is created. */
interface ImmersionBarHost {

    fun immersionBarEnabled(): Boolean = true

    fun initImmersionBar()
}
