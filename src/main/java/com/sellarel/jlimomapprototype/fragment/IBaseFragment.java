package com.sellarel.jlimomapprototype.fragment;

/**
 * Marks a fragment that serves as a presenter's view.
 */
public interface IBaseFragment {
}
