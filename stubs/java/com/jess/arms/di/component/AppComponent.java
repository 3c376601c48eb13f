/* Stand-in for MVPArms (com.jess.arms, not served): the app-wide component the setup hooks receive. */
package com.jess.arms.di.component;

public interface AppComponent {
}
