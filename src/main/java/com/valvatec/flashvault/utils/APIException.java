/*
 * Checked exception that carries a message and, optionally, the underlying cause that triggered
 * it.
 */
package com.valvatec.flashvault.utils;

public class APIException extends Exception {
    
    public APIException(String message) {
        super(message);
    }
    
    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
