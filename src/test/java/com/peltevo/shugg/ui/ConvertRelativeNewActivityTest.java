/*
 * Builds kinship chains by tapping relation buttons on the relative-name screen, then checks the
 * chain text and the name computed for it. tap clicks the given buttons in order, so each list of
 * ids is one chain. The clear button starts a new chain and the undo button drops the last step.
 */
package com.peltevo.shugg.ui;

import static com.peltevo.shugg.ui.ConvertersTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peltevo.shugg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertRelativeNewActivityTest {

    private static void tap(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    @Test
    public void namesTheRelativeOfAChain() {
        Activity a = Robolectric.setupActivity(ConvertRelativeNewActivity.class);
        // Father then mother reads as my dad's mom and names the paternal grandmother.
        tap(a, R.id.rel_fu, R.id.rel_mu);
        assertEquals("我的爸爸的妈妈", text(a, R.id.rel_chain));
        assertEquals("奶奶", text(a, R.id.rel_result));
        // Clear comes first, so mother, elder sister and son form a fresh chain.
        tap(a, R.id.rel_clear, R.id.rel_mu, R.id.rel_jie, R.id.rel_son);
        assertEquals("表兄弟", text(a, R.id.rel_result));
    }

    @Test
    public void shortensChainsAndUndoes() {
        Activity a = Robolectric.setupActivity(ConvertRelativeNewActivity.class);
        tap(a, R.id.rel_husband, R.id.rel_mu, R.id.rel_husband);
        assertEquals("公公", text(a, R.id.rel_result));
        // Chains are reduced: elder brother's father's wife is one's own mother, and wife then
        // husband is oneself.
        tap(a, R.id.rel_clear, R.id.rel_xiong, R.id.rel_fu, R.id.rel_wife);
        assertEquals("妈妈", text(a, R.id.rel_result));
        tap(a, R.id.rel_clear, R.id.rel_wife, R.id.rel_husband);
        assertEquals("自己", text(a, R.id.rel_result));
        // These four steps go past anything that can be named. The two undos drop son and younger
        // sister, leaving son then wife, the daughter-in-law.
        tap(a, R.id.rel_clear, R.id.rel_son, R.id.rel_wife, R.id.rel_mei, R.id.rel_son);
        assertEquals("关系太远，算不出来", text(a, R.id.rel_result));
        tap(a, R.id.rel_undo, R.id.rel_undo);
        assertEquals("儿媳", text(a, R.id.rel_result));
    }
}
