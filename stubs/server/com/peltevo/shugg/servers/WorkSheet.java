/*
 * The spreadsheet of the work record exports (WorkApi): a plain .xlsx (Office Open XML, written
 * with java.util.zip) with one sheet, a row of headings and then one row per record.
 */
package com.peltevo.shugg.servers;

import com.peltevo.shugg.app.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class WorkSheet {
    static final String[] HEADINGS = {"日期", "项目", "工友", "工种", "上班", "加班", "工程量", "单价", "工钱", "备注"};
    private static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    private static final String RELS = "http://schemas.openxmlformats.org/package/2006/relationships";
    private static final String DOC = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    private WorkSheet() {
    }

    static byte[] of(List<WorkStore.Record> records) {
        StringBuilder rows = new StringBuilder(row(HEADINGS, -1));
        for (WorkStore.Record r : records) {
            boolean time = "dian".equals(r.workerType) || "bao".equals(r.workerType);
            rows.append(row(new String[]{r.date.toString(), r.projectMember.project.name, r.projectMember.member.nickname,
                    Constant.getWorkTypeValue(r.workerType), time ? amount(r.worktime, r.worktimeUnit) : "",
                    time ? amount(r.overtime, r.overtimeUnit) : "",
                    "liang".equals(r.workerType) ? r.liangValue + r.liangUnit : "",
                    "liang".equals(r.workerType) ? r.liangPrice : "", r.price, r.mark}, 8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                    + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                    + "</Types>");
            put(zip, "_rels/.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" Type=\"" + DOC
                    + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>");
            put(zip, "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + DOC + "\"><sheets>"
                    + "<sheet name=\"记工\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
            put(zip, "xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + RELS + "\"><Relationship Id=\"rId1\" Type=\"" + DOC
                    + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
            put(zip, "xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + MAIN + "\"><sheetData>" + rows + "</sheetData></worksheet>");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** "1个工", "2小时", or "" for none. */
    private static String amount(String value, String unit) {
        if (value == null || WorkStore.number(value).signum() == 0) {
            return "";
        }
        return value + ("hour".equals(unit) ? "小时" : "个工");
    }

    /** The cells as text, but the one at numberAt as a number. */
    private static String row(String[] cells, int numberAt) {
        StringBuilder row = new StringBuilder("<row>");
        for (int i = 0; i < cells.length; i++) {
            String text = cells[i] == null ? "" : cells[i].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            row.append(i == numberAt ? "<c><v>" + WorkStore.number(text).toPlainString() + "</v></c>"
                    : "<c t=\"inlineStr\"><is><t>" + text + "</t></is></c>");
        }
        return row.append("</row>").toString();
    }

    private static void put(ZipOutputStream zip, String name, String xml) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
