/*
 * Empty entity with no fields and a single no-argument constructor.
 */
package com.sellarel.api.redis.entity;

public class CredentialsObj {
    public CredentialsObj() {
    }
}
