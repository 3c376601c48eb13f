/*
 * A calculator screen: keypad clicks build an infix expression as text in an EditText, and "="
 * evaluates it with exec and calc. calc applies * and / first, then + and - from left to right.
 * The result is rounded by a DecimalFormat with the number of decimals read from preferences in
 * updatePage, which onResume runs, so a formatter exists before "=" is pressed. Each result is
 * appended to one '#'-separated history string in preferences under "yun_data". refreshDate
 * reloads that string into the list shown by the RecyclerView, so it needs the adapter and
 * RecyclerView that initView sets up. The flags existPoint and isEquals carry typing state between
 * clicks.
 */
package com.peltevo.shugg.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.peltevo.shugg.R;
import com.peltevo.shugg.adapter.CalculatorRecycleAdapter;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * One onClick handles every key, choosing the branch by view id, so each key must be registered
 * with this listener in initView to have any effect.
 */
public class JisuanqiActivity extends BaseActivity implements View.OnClickListener {

    private TextView mbtn_clear, mbtn_except, mbtn_multiply, mbtn_delete, mbtn_less,
            mbtn_seven, mbtn_eight, mbtn_nine, mbtn_plus, mbtn_four, mbtn_five, mbtn_six,
            mbtn_point, mbtn_three, mbtn_equal, mbtn_one, mbtn_two, mbtn_zero;

    private final String TAG = "xxx";
    private EditText calc_edit;
    private RecyclerView calc_recycle;
    /**
     * Last result as formatted by decimalFormat, always with exactly `little` decimals, e.g.
     * little 2 and 7/2 give "3.50".
     */
    private String execResult = "";//计算结果
    /**
     * Integer part of execResult when decimals are shown; its character count, including any minus
     * sign, picks the magnitude label, e.g. "123456.50" becomes "123456", six characters, 十万.
     */
    private String bigResult = "";
    /**
     * Created in initData and used only to date-stamp saved history records, so it must exist
     * before "=" is pressed.
     */
    private SimpleDateFormat sdf;
    private DecimalFormat decimalFormat;//格式化小数
    private CalculatorRecycleAdapter adapter;
    /**
     * Backing list handed to the adapter; refreshDate clears and refills this same instance, so
     * notifyDataSetChanged sees the new entries.
     */
    private ArrayList<String> list = new ArrayList<>();
    public static final String CALC_RECORD = "calc_record";
    public static final String RECORD_DATE = "record_date";
    /**
     * True after a successful "=": the next digit then replaces the shown result instead of
     * appending to it.
     */
    private boolean isEquals = false;//是否刚完成等号计算
    /**
     * Read from the "liangji" preference in updatePage; when true, results of six to ten integer
     * characters are saved with a magnitude label.
     */
    private boolean liangji = false;//大金额量级显示判断开关，为真则生效

    /**
     * Kept in step with the number currently being typed, so the point key can refuse a second
     * point in it.
     */
    private boolean existPoint = false;//当前是否已经存在小数点

    /**
     * Decimals to show, from the "little_number" preference with default 5; 0 means results are
     * rounded to whole numbers.
     */
    private int little;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_led;
    }


    @Override
    protected void initView() {
        mbtn_clear = (TextView) findViewById(R.id.btn_clear);
        mbtn_clear.setOnClickListener(this);
        mbtn_except = (TextView) findViewById(R.id.btn_except);
        mbtn_except.setOnClickListener(this);
        mbtn_multiply = (TextView) findViewById(R.id.btn_multiply);
        mbtn_multiply.setOnClickListener(this);
        mbtn_delete = (TextView) findViewById(R.id.btn_delete);
        mbtn_delete.setOnClickListener(this);
        mbtn_less = (TextView) findViewById(R.id.btn_less);
        mbtn_less.setOnClickListener(this);
        mbtn_seven = (TextView) findViewById(R.id.btn_seven);
        mbtn_seven.setOnClickListener(this);
        mbtn_eight = (TextView) findViewById(R.id.btn_eight);
        mbtn_eight.setOnClickListener(this);
        mbtn_nine = (TextView) findViewById(R.id.btn_nine);
        mbtn_nine.setOnClickListener(this);
        mbtn_four = (TextView) findViewById(R.id.btn_four);
        mbtn_four.setOnClickListener(this);
        mbtn_five = (TextView) findViewById(R.id.btn_five);
        mbtn_five.setOnClickListener(this);
        mbtn_six = (TextView) findViewById(R.id.btn_six);
        mbtn_six.setOnClickListener(this);
        mbtn_plus = (TextView) findViewById(R.id.btn_plus);
        mbtn_plus.setOnClickListener(this);
        mbtn_one = (TextView) findViewById(R.id.btn_one);
        mbtn_one.setOnClickListener(this);
        mbtn_two = (TextView) findViewById(R.id.btn_two);
        mbtn_two.setOnClickListener(this);
        mbtn_three = (TextView) findViewById(R.id.btn_three);
        mbtn_three.setOnClickListener(this);
        mbtn_equal = (TextView) findViewById(R.id.btn_equal);
        mbtn_equal.setOnClickListener(this);
        mbtn_zero = (TextView) findViewById(R.id.btn_zero);
        mbtn_zero.setOnClickListener(this);
        mbtn_point = (TextView) findViewById(R.id.btn_point);
        mbtn_point.setOnClickListener(this);
        calc_edit = (EditText) findViewById(R.id.calc_edit);
        calc_recycle = (RecyclerView) findViewById(R.id.calc_recycle);
        // The adapter keeps a reference to list, which refreshDate later mutates in place.
        adapter = new CalculatorRecycleAdapter(mContext, list);
        calc_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        calc_recycle.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
       // Reloads decimals, the magnitude switch and history on every return to the screen, so
       // preference changes made elsewhere apply without restarting it.
       updatePage();
    }
    @Override
    protected void initData() {
       refreshDate();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // Each click copies the current text, edits the copy and writes it back; setSelection
        // after each write keeps the cursor at the end.
        StringBuilder stringBuilder = new StringBuilder(calc_edit.getText().toString());
        switch (v.getId()) {
            case R.id.btn_one:
                // After "=", a digit starts a new expression unless the result already has an
                // operator appended, e.g. result "12.5" then "3" gives "3", but "12.5" then "+"
                // then "3" gives "12.5+3". The flag is cleared here, so later digits append.
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("1");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_two:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("2");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_three:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("3");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_four:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("4");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_five:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("5");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_six:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("6");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_seven:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("7");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_eight:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("8");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_nine:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                stringBuilder.append("9");
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_zero:
                if (isEquals) {
                    isEquals = !isEquals;
                    if (!stringBuilder.toString().equals("") && !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("+") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("-") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("*") &&
                            !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                }
                // Zero is refused only straight after "/": "8/" plus 0 is ignored, while "8/1"
                // plus 0 gives "8/10".
                if (stringBuilder.toString().isEmpty() || !stringBuilder.toString().substring(stringBuilder.length() - 1).equals("/")) {
                    stringBuilder.append("0");
                    calc_edit.setText(stringBuilder);
                    calc_edit.setSelection(stringBuilder.length());
                } else {
                    return;
                }
                break;
            case R.id.btn_point:
                // A point on empty input becomes "0.". Only one point is allowed per number.
                // existPoint is reset by any operator, clear and "="; deleting, or a point after a
                // result, reads it again from the number being typed.
                if (isEquals) {
                    existPoint = lastNumberHasPoint(stringBuilder);
                }
                if (stringBuilder.length() <= 0) {
                    stringBuilder.append("0.");
                    existPoint = true;
                } else {
                    if (existPoint) {
                        return;
                    }
                    stringBuilder.append(".");
                    existPoint = true;
                }
                // Cleared so that a digit typed after the point appends to the result, e.g. "3"
                // then "." then "5" gives "3.5".
                isEquals = false;
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_plus:
                // Operators are ignored on empty text, so a leading minus can only come from a
                // negative result left in the field, which formaterExp then marks as a sign.
                if (stringBuilder.length() <= 0) {
                    return;
                }
                // A new number begins after the operator, so a point is allowed again.
                existPoint = false;
                // A trailing operator is replaced rather than doubled, e.g. "5+" then "*" gives
                // "5*"; keypad input therefore never holds two operators in a row.
                if (!stringBuilder.substring(stringBuilder.length() - 1).equals("+") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("-") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("/") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("*")) {
                    stringBuilder.append("+");
                } else {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    stringBuilder.append("+");
                    Log.e("chang", "sliptOps: " + "改变最后一位" + stringBuilder.toString());
                }
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_less:
                if (stringBuilder.length() <= 0) {
                    return;
                }
                existPoint = false;
                if (!stringBuilder.substring(stringBuilder.length() - 1).equals("+") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("-") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("/") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("*")) {
                    stringBuilder.append("-");
                } else {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    stringBuilder.append("-");
                    Log.e("chang", "sliptOps: " + "改变最后一位" + stringBuilder.toString());
                }
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_multiply:
                if (stringBuilder.length() <= 0) {
                    return;
                }
                existPoint = false;
                if (!stringBuilder.substring(stringBuilder.length() - 1).equals("+") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("-") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("/") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("*")) {
                    stringBuilder.append("*");
                } else {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    stringBuilder.append("*");
                    Log.e("chang", "sliptOps: " + "改变最后一位" + stringBuilder.toString());

                }
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_except:
                if (stringBuilder.length() <= 0) {
                    return;
                }
                existPoint = false;
                if (!stringBuilder.substring(stringBuilder.length() - 1).equals("+") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("-") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("/") &&
                        !stringBuilder.substring(stringBuilder.length() - 1).equals("*")) {
                    stringBuilder.append("/");
                } else {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    stringBuilder.append("/");
                    Log.e("chang", "sliptOps: " + "改变最后一位" + stringBuilder.toString());
                }
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_clear:
                // Only the text and the point flag are reset; with empty text, the digit branches
                // skip their clearing step and just append.
                existPoint = false;
                calc_edit.setText("");
                break;
            case R.id.btn_delete:
                if (stringBuilder.length() <= 0) {
                    return;
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                // Scans back to the previous operator, e.g. deleting from "1.5+" leaves "1.5", so
                // the flag becomes true; deleting from "1.5+2" leaves "1.5+", so it becomes false.
                existPoint = lastNumberHasPoint(stringBuilder);
                calc_edit.setText(stringBuilder);
                calc_edit.setSelection(stringBuilder.length());
                break;
            case R.id.btn_equal:
                if(stringBuilder.length()<=0){
                    return;
                }
                existPoint = false;
                // Text without any operator, such as a plain number or a positive result,
                // evaluates to nothing and is left as it is.
                if (stringBuilder.toString().contains("+") || stringBuilder.toString().contains("-") ||
                        stringBuilder.toString().contains("/") || stringBuilder.toString().contains("*")) {
                    String string = stringBuilder.toString().substring(stringBuilder.length() - 1);
                    // A trailing operator with only one operand stops here, e.g. "5+" splits into
                    // ["5"] because split drops trailing empty strings. "5+3+" splits into two
                    // parts and is evaluated as "5+3", since sliptOps drops the trailing operator
                    // and the tokenizer in sliptNumbers skips it.
                    if (string.equals("+") && stringBuilder.toString().split("\\+").length <= 1) {
                        return;
                    } else if (string.equals("-") && stringBuilder.toString().split("-").length <= 1) {
                        return;
                    } else if (string.equals("*") && stringBuilder.toString().split("\\*").length <= 1) {
                        return;
                    } else if (string.equals("/") && stringBuilder.toString().split("/").length <= 1) {
                        return;
                    }
                    try {
                        // exec returns the text of a double, e.g. "1/3" gives
                        // "0.3333333333333333"; decimalFormat then rounds it to `little` places,
                        // "0.33" for little 2, using DecimalFormat's default half-even rounding.
                        execResult = decimalFormat.format(Double.parseDouble(exec(stringBuilder.toString())));
                    } catch (NumberFormatException e) {
                        // exec gives "错误表达式" for a division by zero, and a lone "." is no
                        // number: the text is shown and the expression stays to be mended.
                        ToastUtil.showToastShort("错误表达式");
                        return;
                    }
                    bigResult = execResult;
                    // With little above 0 the pattern always prints a point, so indexOf(".") finds
                    // one here.
                    if (little != 0){
                        bigResult = bigResult.substring(0,bigResult.indexOf("."));
                    }
                    // Labels map the integer length to a magnitude: 6 to 十万, up to 10 to 十亿. In
                    // these records the result keeps its trailing zeros, while the plain branch
                    // stores it stripped.
                    if(bigResult.length() >= 6 && liangji){
                        switch (bigResult.length()){
                            case 6:
                                calc_edit.setText(subZeroAndDot(execResult));
                                saveCalculator(stringBuilder + "=" + execResult + "(十万):" + sdf.format(new Date(System.currentTimeMillis())));
                                break;
                            case 7:
                                calc_edit.setText(subZeroAndDot(execResult));
                                saveCalculator(stringBuilder + "=" + execResult + "(百万):" + sdf.format(new Date(System.currentTimeMillis())));
                                break;
                            case 8:
                                calc_edit.setText(subZeroAndDot(execResult));
                                saveCalculator(stringBuilder + "=" + execResult + "(千万):" + sdf.format(new Date(System.currentTimeMillis())));
                                break;
                            case 9:
                                calc_edit.setText(subZeroAndDot(execResult));
                                saveCalculator(stringBuilder + "=" + execResult + "(亿):" + sdf.format(new Date(System.currentTimeMillis())));
                                break;
                            case 10:
                                calc_edit.setText(subZeroAndDot(execResult));
                                saveCalculator(stringBuilder + "=" + execResult + "(十亿):" + sdf.format(new Date(System.currentTimeMillis())));
                                break;
                        }
                    }else {
                        calc_edit.setText(subZeroAndDot(execResult));
                        calc_edit.setSelection(subZeroAndDot(execResult).length());
                        // A record is "expression=result:date", e.g. "1/4=0.25:" plus sdf's date;
                        // refreshDate shows only the text before the first ':', so the date is
                        // stored but not listed.
                        saveCalculator(stringBuilder + "=" + subZeroAndDot(execResult) + ":" + sdf.format(new Date(System.currentTimeMillis())));
                    }
                    // Marks the field as holding a result; refreshDate then reloads the history
                    // from preferences and scrolls to the newest entry.
                    isEquals = true;
                    refreshDate();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The formatter is rebuilt by updatePage on the next resume of a new instance.
        if (decimalFormat != null) {
            decimalFormat = null;
        }
    }

    /**
     * 保存计算记录
     */
    private void saveCalculator(String msg) {
        // Read-modify-write of a single string: each call appends msg and a '#' separator, so the
        // history grows with every "=" and is never trimmed here.
        String recode = (String) SPUtils.get(MyApplication.getContext(), "yun_data", "");
        SPUtils.put(MyApplication.getContext(), "yun_data", recode + msg + "#");
    }

    /**
     * Strips trailing zeros only when a point follows the first character: "3.500" gives "3.5",
     * and "4.000" gives "4." and then "4". Whole numbers such as "100" are untouched because they
     * have no point. The anchored "0+?$" still takes the whole run of trailing zeros.
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
    /**
     * Walks back from the end until it meets a point, giving true, or an operator, giving false,
     * e.g. "12+3.4" is true, "1.2+34" is false and empty text is false.
     */
    private static boolean lastNumberHasPoint(CharSequence s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c == '.') {
                return true;
            }
            if (c == '+' || c == '-' || c == '*' || c == '/') {
                return false;
            }
        }
        return false;
    }
    private void refreshDate(){
        // Records are split on '#' and each is cut at its first ':', dropping the date; empty
        // storage leaves the list empty.
        String string = (String) SPUtils.get(MyApplication.getContext(), "yun_data", "");
        list.clear();
        if (!string.isEmpty()) {
            String[] split = string.split("#");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i].split(":")[0]);
            }
        }
        adapter.notifyDataSetChanged();
        calc_recycle.scrollToPosition(adapter.getItemCount() - 1);//自动滚到最后一行
    }
    /**
     * 递归计算表达式，先计算最内层括号中的部分
     */
    public static String exec(String number) {
        // The last '(' is an innermost group and the first ')' after it closes it. That group is
        // replaced by its value and exec recurses, e.g. "2*(3+(1+1))" becomes "2*(3+2.0)", then
        // "2*5.0", then "10.0". onClick never inserts parentheses, so keypad input goes straight
        // to calc.
        int left = number.lastIndexOf('(');
        if (left == -1) {
            return calc(number);
        }
        String temp;
        int right = number.substring(left).indexOf(')') + left;
        temp = calc(number.substring(left + 1, right));
        number = number.substring(0, left) + temp + number.substring(right + 1);
        return exec(number);
    }

    /**
     * 计算出expression中所有的结果，包括负数参与的运算，不包括括号的运算
     */
    public static String calc(String expression) {
        // data and ops are parallel: ops[i] sits between data[i] and data[i+1]. Removing one
        // operator and its two operands and inserting the product keeps that pairing.
        List<Double> data = sliptNumbers(expression);
        List<Character> ops = sliptOps(expression);
        // A lone number is returned as text of a double, e.g. "-3" is marked "@3" by formaterExp,
        // parsed to -3.0 and returned as "-3.0".
        if (data.size() <= 1) {
            return Double.toString(data.get(0));
        }
        double a, b;
        char op;
        // First pass folds * and / in place; i-- revisits the same index after a fold. E.g.
        // "2+3*4-6/2": data [2,3,4,6,2] and ops [+,*,-,/] become [2,12,6,2] with [+,-,/], then
        // [2,12,3] with [+,-].
        for (int i = 0; i < ops.size(); i++) {
            op = ops.get(i);
            if (op == '*' || op == '/') {
                ops.remove(i);
                a = data.remove(i);
                b = data.remove(i);
                // The returned text is not a number, so the Double.parseDouble in onClick rejects
                // it.
                if (op == '/' && b == 0) {
                    return "错误表达式";
                }
                data.add(i, op == '*' ? a * b : a / b);
                i--;
            }
        }
        // Second pass folds from the left, so "10-4-3" gives 3, and the example above gives 14,
        // then 11, returned as "11.0".
        while (!ops.isEmpty()) {
            op = ops.remove(0);
            a = data.remove(0);
            b = data.remove(0);
            data.add(0, op == '+' ? a + b : a - b);
        }
        return data.get(0).toString();
    }

    /**
     * 将表达式中所有的符号字符依次取出
     */
    private static List<Character> sliptOps(String expression) {
        List<Character> data = new ArrayList<>();
        // Dropping a trailing operator keeps the operator count one less than the number count
        // that sliptNumbers returns.
        if (expression.substring(expression.length() - 1).equals("+") ||
                expression.substring(expression.length() - 1).equals("-") ||
                expression.substring(expression.length() - 1).equals("/") ||
                expression.substring(expression.length() - 1).equals("*")) {
            Log.e("chang", "sliptOps: " + "改变最后一位");
            expression = expression.substring(0, expression.length() - 1);
        }

        String exp = formaterExp(expression);
        // Digits, '.' and the sign marker '@' are delimiters, so only operator characters remain
        // as tokens. E.g. "@2*@3-1" yields "*" and "-"; the '@' after '*' is a delimiter, so it
        // never joins the operator token.
        StringTokenizer tokenizer = new StringTokenizer(exp, "@0123456789.");
        while (tokenizer.hasMoreTokens()) {
            String temp = "" + tokenizer.nextElement();
            data.add(temp.charAt(0));
        }
        return data;
    }

    /**
     * 将表达式中所有的数依次取出
     */
    private static List<Double> sliptNumbers(String expression) {
        List<Double> data = new ArrayList<>();
        String exp = formaterExp(expression);
        StringTokenizer tokenizer = new StringTokenizer(exp, "+-*/");
        while (tokenizer.hasMoreTokens()) {
            String temp = "" + tokenizer.nextElement();
            // The sign marker is turned back into a minus for parsing, e.g. "@2*@3-1" gives -2, -3
            // and 1.
            if (temp.charAt(0) == '@') {
                temp = "-" + temp.substring(1);
            }
            data.add(Double.parseDouble(temp));
        }
        return data;
    }

    /**
     * 将表达式中负数的符号进行标识，把开头及乘除号后的负号标识为@，如-11+-23，替换成了@11+-23
     */
    private static String formaterExp(String expression) {
        // Replacing one character by another keeps the length, so index i stays valid while the
        // string is rebuilt. A '-' after '+' or '-' is not marked and stays an operator.
        String tempExp = expression;
        for (int i = 0; i < tempExp.length(); i++) {
            if (tempExp.charAt(i) == '-') {
                if (i == 0) {
                    tempExp = "@" + tempExp.substring(1);
                } else if (tempExp.charAt(i - 1) == '*' || tempExp.charAt(i - 1) == '/') {
                    tempExp = tempExp.substring(0, i) + "@" + tempExp.substring(i + 1);
                }
            }
        }
        return tempExp;
    }

    public void updatePage() {
        //获取保留小数点位数
        little = (int) SPUtils.get(MyApplication.getContext(), "little_number", 5);
        // little 0 gives the pattern "0", which rounds to whole numbers; little 3 gives "0.000",
        // which always prints three decimals. US symbols make '.' the decimal separator on any
        // device locale, which Double.parseDouble, subZeroAndDot and the indexOf(".") in onClick
        // depend on.
        if (little == 0) {
            StringBuilder lit = new StringBuilder("0");
            Log.e(TAG, "initData: " + "小数数量" + lit.toString());
            decimalFormat = new DecimalFormat(lit.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        } else {
            StringBuilder lit = new StringBuilder("0.");
            for (int i = 1; i <= little; i++) {
                lit.append("0");
            }
            Log.e(TAG, "initData: " + "小数数量" + lit.toString());
            decimalFormat = new DecimalFormat(lit.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        }
        boolean gezi = (boolean) SPUtils.get(MyApplication.getContext(), "big_size", false);
        // Read on each resume, so turning the magnitude labels on or off elsewhere takes effect
        // for the next "=".
        liangji = (boolean) SPUtils.get(MyApplication.getContext(), "liangji", false);
        refreshDate();
    }
}
