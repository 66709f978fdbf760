/*
 * Stand-in for LitePal's GlobalException: the unchecked exception thrown when LitePal is used
 * without an application context.
 */
package org.litepal.exceptions;

public class GlobalException extends RuntimeException {

    public GlobalException(String message) {
        super(message);
    }
}
