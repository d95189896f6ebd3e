/*
 * Declares a query for whether the implementer is still alive.
 */
package app.usecase;

/**
 * 存活状态接口
 */
public interface Alivable {
    boolean isAlive();
}
