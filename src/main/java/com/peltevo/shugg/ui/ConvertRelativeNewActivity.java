package com.peltevo.shugg.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 亲戚称呼: tap a chain of relations (爸爸, 妈妈, 老公, 老婆, 哥哥, 弟弟, 姐姐, 妹妹, 儿子, 女儿) and
 * read what to call that relative. Each key's tag is its relation: 父 母 夫 妻 兄 弟 姐 妹 儿 女.
 */
public class ConvertRelativeNewActivity extends BaseActivity {
    /** The title of each chain of relations, once SAME has shortened it. */
    private static final Map<String, String> TITLES = new HashMap<>();
    /** Chains that name the same person as a shorter one, e.g. 爸爸的老婆 is 妈妈, 哥哥的爸爸 is 爸爸. */
    private static final String[][] SAME = {{"[兄弟姐妹]父", "父"}, {"[兄弟姐妹]母", "母"}, {"父妻", "母"},
            {"母夫", "父"}, {"夫妻|妻夫", ""}, {"兄兄", "兄"}, {"弟弟", "弟"}, {"姐姐", "姐"}, {"妹妹", "妹"}};

    static {
        String table = "=自己,父=爸爸,母=妈妈,夫=老公,妻=老婆,兄=哥哥,弟=弟弟,姐=姐姐,妹=妹妹,儿=儿子,女=女儿,"
                + "父父=爷爷,父母=奶奶,母父=外公,母母=外婆,父兄=伯父,父弟=叔叔,父姐|父妹=姑妈,母兄|母弟=舅舅,母姐|母妹=姨妈,"
                + "兄妻=嫂子,弟妻=弟媳,姐夫=姐夫,妹夫=妹夫,兄儿|弟儿=侄子,兄女|弟女=侄女,姐儿|妹儿=外甥,姐女|妹女=外甥女,"
                + "儿妻=儿媳,女夫=女婿,儿儿=孙子,儿女=孙女,女儿=外孙,女女=外孙女,夫父=公公,夫母=婆婆,妻父=岳父,妻母=岳母,"
                + "夫兄=大伯子,夫弟=小叔子,夫姐=大姑子,夫妹=小姑子,妻兄=大舅子,妻弟=小舅子,妻姐=大姨子,妻妹=小姨子,"
                + "父父父=曾祖父,父父母=曾祖母,父父兄=伯祖父,父父弟=叔祖父,父兄妻=伯母,父弟妻=婶婶,父姐夫|父妹夫=姑父,"
                + "母兄妻|母弟妻=舅妈,母姐夫|母妹夫=姨父,父兄儿|父弟儿=堂兄弟,父兄女|父弟女=堂姐妹,"
                + "父姐儿|父妹儿|母兄儿|母弟儿|母姐儿|母妹儿=表兄弟,父姐女|父妹女|母兄女|母弟女|母姐女|母妹女=表姐妹,"
                + "儿儿儿=曾孙,儿儿女=曾孙女,兄儿妻|弟儿妻=侄媳,兄女夫|弟女夫=侄女婿";
        for (String entry : table.split(",")) {
            String[] chainAndTitle = entry.split("=");
            for (String chain : chainAndTitle[0].split("\\|")) {
                TITLES.put(chain, chainAndTitle[1]);
            }
        }
    }

    private final StringBuilder chain = new StringBuilder();
    private TextView mRelChain;
    private TextView mRelResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_relative;
    }

    @Override
    protected void initView() {
        mRelChain = findViewById(R.id.rel_chain);
        mRelResult = findViewById(R.id.rel_result);
        ViewGroup keys = findViewById(R.id.rel_keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setOnClickListener(v -> {
                chain.append(v.getTag());
                show();
            });
        }
    }

    @Override
    protected void initData() {
        show();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.relative_back).setOnClickListener(v -> finish());
        findViewById(R.id.rel_undo).setOnClickListener(v -> {
            if (chain.length() > 0) {
                chain.setLength(chain.length() - 1);
                show();
            }
        });
        findViewById(R.id.rel_clear).setOnClickListener(v -> {
            chain.setLength(0);
            show();
        });
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    /** The title for a chain of relations, or a note that it is too far to name. */
    static String title(String relations) {
        String before;
        do {
            before = relations;
            for (String[] same : SAME) {
                relations = relations.replaceAll(same[0], same[1]);
            }
        } while (!relations.equals(before));
        String title = TITLES.get(relations);
        return title != null ? title : "关系太远，算不出来";
    }

    private void show() {
        StringBuilder text = new StringBuilder("我");
        for (int i = 0; i < chain.length(); i++) {
            text.append("的").append(TITLES.get(String.valueOf(chain.charAt(i))));
        }
        mRelChain.setText(text);
        mRelResult.setText(title(chain.toString()));
    }
}
