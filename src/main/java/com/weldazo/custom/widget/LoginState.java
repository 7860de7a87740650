package com.weldazo.custom.widget;

/**
 * FacebookLoginButton's login settings: the listener told about login errors.
 */
final class LoginState {

    LoginStateListener errorListener;
}
