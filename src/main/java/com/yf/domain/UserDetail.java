package com.yf.domain;

/**
 * A user's account details as the server client sends them.
 */
public class UserDetail {
}
