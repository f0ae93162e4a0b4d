package com.sellarel.jlimomapprototype.utils.loader;

/**
 * What a batch produced.
 */
public interface BatchResult {
    Object getData();
}
