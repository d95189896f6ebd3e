/*
 * Both actions are keyed by an invitation code string; the model returns a BaseResp Observable for
 * each, and the view has only success callbacks, with no failure ones.
 */
package contract

import com.dravivex.common.sdk.http.BaseResp
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

/**
 * 邀请中的管理员账号：取消或再次邀请
 */
interface AdminAccountUnderwayMvp {

    interface InvitationView : IView {
        fun cancelInviteAccountSuccess()

        fun againInviteAccountSuccess()
    }

    interface InvitationModel : IModel {
        fun cancelInviteAccount(code: String): Observable<BaseResp<Any>>

        fun againInviteAccount(code: String): Observable<BaseResp<Any>>
    }

    interface InvitationContract : IPresenter {
        fun cancelInviteAccount(code: String)

        fun againInviteAccount(code: String)
    }
}
