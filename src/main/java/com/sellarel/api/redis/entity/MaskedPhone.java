/*
 * Empty entity: no fields, only a public no-argument constructor.
 */
package com.sellarel.api.redis.entity;

public class MaskedPhone {
    public MaskedPhone() {
    }
}
