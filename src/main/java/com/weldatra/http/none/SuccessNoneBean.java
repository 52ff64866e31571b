package com.weldatra.http.none;

import java.io.Serializable;

/**
 * The result of a request whose answer carries no data: reaching onResult means it succeeded.
 */
public class SuccessNoneBean implements Serializable {
}
