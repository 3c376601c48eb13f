/* Stand-in for MVPArms (com.jess.arms, not served): the presenter type the app's bases are bound to. */
package com.jess.arms.mvp;

public interface IPresenter {
}
