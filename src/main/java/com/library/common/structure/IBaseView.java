package com.library.common.structure;

/**
 * The view side of a presenter: every screen, fragment and dialog that a presenter drives.
 */
public interface IBaseView {
}
