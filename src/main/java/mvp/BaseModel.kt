package mvp

/**
 * Model 契约接口的另一个名字
 */
typealias BaseModel = IModel
