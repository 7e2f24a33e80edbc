package com.welrino.welrino.intro.common;

/**
 * Posted by WelriNoAuth when a login or sign-up succeeds; ErrorDetail is posted when one fails.
 */
public class LoginSuccessEvent {
}
