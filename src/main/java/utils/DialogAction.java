/*
 * Declares one action returning a boolean result.
 */
package utils;

public interface DialogAction {
    boolean action();
}
