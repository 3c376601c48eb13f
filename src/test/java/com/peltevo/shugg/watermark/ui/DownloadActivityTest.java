/*
 * Exports a project's records and reads the spreadsheet back. WorkBook signs in as a leader, and
 * twoMonths makes a project with two records: 张三's from a month ago and 李四's from today. Storage
 * permissions are granted and external storage is set to mounted before DownloadActivity opens
 * with the project id, summary type "项目" and empty dates. After the tap, the test waits until
 * tv_path shows the saved path. It then parses sheet1 of that file into "|"-joined rows.
 */
package com.peltevo.shugg.watermark.ui;

import static com.peltevo.shugg.watermark.ui.WorkBook.open;
import static com.peltevo.shugg.watermark.ui.WorkBook.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.watermark.bean.ProjectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The export: the server's spreadsheet of a project's records, downloaded to the phone. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void theExportedSheetHasARowForEachRecord() throws IOException {
        WorkBook book = new WorkBook("openid-export", Constant.OWNER_LEADER);
        ProjectModel project = book.twoMonths("导出工地");
        shadowOf(MyApplication.getContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The export writes to external storage, so it is set to mounted along with the
        // permissions.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bundle extras = new Bundle();
        extras.putInt("project_id", project.getProject_id());
        extras.putString("summaryType", "项目");
        // With both dates empty, the sheet is expected to hold records a month apart.
        extras.putString("startDate", "");
        extras.putString("endDate", "");
        DownloadActivity export = open(DownloadActivity.class, extras);
        tap(export, R.id.tv_download);
        TextView where = export.findViewById(R.id.tv_path);
        // tv_path is filled only once the download is done, so this is the wait for the file.
        AppServer.until(() -> where.getText().length() > 0);

        // The shown text is "已保存到 " followed by the path; removing the prefix leaves the file
        // path.
        String path = where.getText().toString().replace("已保存到 ", "");
        List<String> rows = rows(new File(path));
        assertEquals(3, rows.size());
        assertEquals("日期|项目|工友|工种|上班|加班|工程量|单价|工钱|备注", rows.get(0));
        // Empty cells must still appear as empty t or v elements, or the columns after them would
        // shift left.
        assertEquals(LocalDate.now().minusMonths(1) + "|导出工地|张三|点工|1个工||||300|", rows.get(1));
        assertEquals(LocalDate.now() + "|导出工地|李四|点工|0.5个工|2小时|||250|", rows.get(2));
    }

    /** The cells of sheet1's rows, joined with "|". */
    private static List<String> rows(File xlsx) throws IOException {
        // Stays null if the archive has no sheet1, and the matcher below then throws.
        String sheet = null;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(xlsx))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals("xl/worksheets/sheet1.xml")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Reads only the current entry, since the zip stream stops at the entry's end.
                    zip.transferTo(out);
                    sheet = out.toString(StandardCharsets.UTF_8);
                }
            }
        }
        List<String> rows = new ArrayList<>();
        // Only rows written as a bare row tag match, and the lazy match keeps each row apart.
        Matcher row = Pattern.compile("<row>(.*?)</row>").matcher(sheet);
        while (row.find()) {
            List<String> cells = new ArrayList<>();
            // Takes inline text from t and values from v; a cell that has neither adds nothing to
            // the row.
            Matcher cell = Pattern.compile("<t>(.*?)</t>|<v>(.*?)</v>").matcher(row.group(1));
            while (cell.find()) {
                // Only one of the two groups matched, so the other one is null.
                cells.add(cell.group(1) != null ? cell.group(1) : cell.group(2));
            }
            rows.add(String.join("|", cells));
        }
        return rows;
    }
}
