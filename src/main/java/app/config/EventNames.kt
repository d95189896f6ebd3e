/*
 * Three string constants whose values serve as event identifiers.
 */
package app.config

/**
 * 项目中使用的事件总线
 */
class EventNames {
    companion object {
        const val EVENT_00125 = "Event_00125"
        const val EVENT_00126 = "Event_00126"
        const val EVENT_00114 = "Event_00114"
    }
}
