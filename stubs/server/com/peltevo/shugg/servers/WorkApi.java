/*
 * The work record endpoints of the app's own server (GeneralServer), for API_Recorder's project,
 * member, projectMember, record and summary calls, on the data of WorkStore: the answers take the
 * shape of the app's beans (ProjectListModel, ProjectModel, MemberModel, ProjectMemberModel,
 * RecordWorkModel, SummaryListModel, SummaryDetailListModel). The two exports make a spreadsheet
 * of the records (WorkSheet) and answer the address it is served at.
 */
package com.peltevo.shugg.servers;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class WorkApi {
    private static final WorkStore STORE = GeneralServer.STORE.work;

    private WorkApi() {
    }

    static void register() {
        GeneralServer.route("/api/member/list", true, call -> STORE.members(call.user).stream().map(WorkApi::member).collect(Collectors.toList()));
        GeneralServer.route("/api/member/edit", true, call -> {
            STORE.editMember(call.user, number(call, "member_id"), call.params.get("nickname"), call.params.get("mobile"));
            return null;
        });
        GeneralServer.route("/api/member/del", true, call -> {
            STORE.deleteMember(call.user, number(call, "member_id"));
            return null;
        });
        GeneralServer.route("/api/member/project", true, call -> {
            int memberId = number(call, "member_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (WorkStore.Project p : STORE.projects(call.user, call.need("owner"))) {
                if (memberId == 0 || STORE.projectMembers(p).stream().anyMatch(pm -> pm.member.id == memberId)) {
                    list.add(project(p));
                }
            }
            return list;
        });
        GeneralServer.route("/api/project/add", true, call -> {
            STORE.addProject(call.user, call.need("owner"), call.params.get("name"));
            return null;
        });
        GeneralServer.route("/api/project/list", true, call -> {
            Map<LocalDate, List<Map<String, Object>>> byDay = new TreeMap<>((a, b) -> b.compareTo(a));
            for (WorkStore.Project p : STORE.projects(call.user, call.need("owner"))) {
                byDay.computeIfAbsent(p.created, d -> new ArrayList<>()).add(project(p));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            byDay.forEach((day, projects) -> list.add(map("create_time", day.toString(), "data", projects)));
            return list;
        });
        GeneralServer.route("/api/project/default", true, call -> STORE.projects(call.user, call.need("owner")).stream()
                .filter(p -> "1".equals(p.status)).findFirst().map(WorkApi::project).orElse(null));
        GeneralServer.route("/api/project/info", true, call -> project(STORE.project(call.user, number(call, "project_id"))));
        GeneralServer.route("/api/project/edit", true, call -> {
            WorkStore.Project p = STORE.project(call.user, number(call, "project_id"));
            p.name = call.need("name");
            p.type = call.params.getOrDefault("type", "");
            return null;
        });
        GeneralServer.route("/api/project/end", true, call -> {
            STORE.project(call.user, number(call, "project_id")).status = "2";
            return null;
        });
        GeneralServer.route("/api/projectMember/list", true, call -> STORE.projectMembers(STORE.project(call.user, number(call, "project_id")))
                .stream().map(WorkApi::projectMember).collect(Collectors.toList()));
        GeneralServer.route("/api/projectMember/add", true, call -> {
            STORE.addProjectMembers(call.user, STORE.project(call.user, number(call, "project_id")), ids(call.params.get("member_ids")));
            return null;
        });
        GeneralServer.route("/api/projectMember/del", true, call -> {
            for (int id : ids(call.params.get("project_member_ids"))) {
                STORE.projectMember(call.user, id).removed = true;
            }
            return null;
        });
        GeneralServer.route("/api/projectMember/editPrice", true, call -> {
            String dian = call.params.get("dian_price_config");
            String bao = call.params.get("bao_price_config");
            for (int id : ids(call.params.get("project_member_ids"))) {
                WorkStore.ProjectMember pm = STORE.projectMember(call.user, id);
                pm.dianPriceConfig = dian == null || dian.isEmpty() ? pm.dianPriceConfig : dian;
                pm.baoPriceConfig = bao == null || bao.isEmpty() ? pm.baoPriceConfig : bao;
            }
            return null;
        });
        GeneralServer.route("/api/recordAdd", true, call -> {
            STORE.addRecords(call.user, STORE.project(call.user, number(call, "project_id")),
                    ids(call.params.get("project_member_ids")), record(call));
            return null;
        });
        GeneralServer.route("/api/recordEdit", true, call -> {
            STORE.editRecord(call.user, number(call, "record_id"), number(call, "project_member_id"), record(call));
            return null;
        });
        GeneralServer.route("/api/recordDel", true, call -> {
            STORE.deleteRecord(call.user, number(call, "record_id"));
            return null;
        });
        GeneralServer.route("/api/summary/projectMember", true, call -> {
            int projectId = number(call, "project_id");
            List<WorkStore.Record> found = records(call, r -> projectId == 0 || r.projectMember.project.id == projectId);
            Map<String, Object> summary = range(call, found);
            summary.put("project_data", totals(found, r -> r.projectMember.project.id, r -> r.projectMember.project.name, "project_id"));
            summary.put("worker_data", totals(found, r -> r.projectMember.member.id, r -> r.projectMember.member.nickname, "member_id"));
            return summary;
        });
        GeneralServer.route("/api/summary/detail", true, call -> {
            List<Integer> projectIds = ids(call.params.get("project_ids"));
            List<Integer> memberIds = ids(call.params.get("member_ids"));
            List<String> kinds = words(call.params.get("worker_type"));
            String mark = call.params.getOrDefault("mark", "");
            List<WorkStore.Record> found = records(call, r -> (projectIds.isEmpty() || projectIds.contains(r.projectMember.project.id))
                    && (memberIds.isEmpty() || memberIds.contains(r.projectMember.member.id))
                    && (kinds.isEmpty() || kinds.contains(r.workerType))
                    && (!mark.equals("yes") || !r.mark.isEmpty()) && (!mark.equals("no") || r.mark.isEmpty()));
            Map<String, Object> detail = range(call, found);
            if (!found.isEmpty()) {
                detail.put("project_data", kinds(found));
                Map<LocalDate, List<Map<String, Object>>> byDay = new TreeMap<>((a, b) -> b.compareTo(a));
                found.forEach(r -> byDay.computeIfAbsent(r.date, d -> new ArrayList<>()).add(record(r)));
                List<Map<String, Object>> days = new ArrayList<>();
                byDay.forEach((day, list) -> days.add(map("date", day.toString(), "data", list)));
                detail.put("worker_detail", days);
            }
            return detail;
        });
        GeneralServer.route("/api/summary/excel", true, call -> {
            int projectId = number(call, "project_id");
            return sheet(call, "project_" + projectId, r -> r.projectMember.project.id == projectId);
        });
        GeneralServer.route("/api/summary/memberExcel", true, call -> {
            int memberId = number(call, "member_id");
            return sheet(call, "member_" + memberId, r -> r.projectMember.member.id == memberId);
        });
    }

    /** The records of the role's projects (parameter owner; "show" in the exports) in the range start_date to end_date (open when empty). */
    private static List<WorkStore.Record> records(GeneralServer.Call call, Predicate<WorkStore.Record> test) throws GeneralServer.Refused {
        String owner = call.params.getOrDefault("owner", call.params.get("show"));
        LocalDate start = WorkStore.day(call.params.get("start_date"));
        LocalDate end = WorkStore.day(call.params.get("end_date"));
        return STORE.records(call.user.id, r -> (owner == null || owner.equals(r.projectMember.project.owner))
                && (start == null || !r.date.isBefore(start)) && (end == null || !r.date.isAfter(end)) && test.test(r));
    }

    /** The range asked for; an open end is the first or last day of the records (today without any). */
    private static Map<String, Object> range(GeneralServer.Call call, List<WorkStore.Record> found) throws GeneralServer.Refused {
        LocalDate start = WorkStore.day(call.params.get("start_date"));
        LocalDate end = WorkStore.day(call.params.get("end_date"));
        LocalDate first = found.isEmpty() ? LocalDate.now() : found.get(0).date;
        LocalDate last = found.isEmpty() ? LocalDate.now() : found.get(found.size() - 1).date;
        return map("start_date", (start == null ? first : start).toString(), "end_date", (end == null ? last : end).toString());
    }

    /** One SummaryTypeModel per project or worker: its name, its id under idName, its totals by kind. */
    private static List<Map<String, Object>> totals(List<WorkStore.Record> found, Function<WorkStore.Record, Integer> id,
                                                    Function<WorkStore.Record, String> name, String idName) {
        Map<Integer, List<WorkStore.Record>> groups = found.stream().collect(Collectors.groupingBy(id, TreeMap::new, Collectors.toList()));
        List<Map<String, Object>> list = new ArrayList<>();
        groups.forEach((key, group) -> {
            Map<String, Object> model = map("name", name.apply(group.get(0)), "project_id", 0, "member_id", 0, "data", kinds(group));
            model.put(idName, key);
            list.add(model);
        });
        return list;
    }

    /** One SummaryModel per kind of work in the records: wages, days and hours of work and overtime, and the count. */
    private static List<Map<String, Object>> kinds(List<WorkStore.Record> found) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String kind : WorkStore.KINDS) {
            List<WorkStore.Record> of = found.stream().filter(r -> kind.equals(r.workerType)).collect(Collectors.toList());
            if (!of.isEmpty()) {
                list.add(map("worker_type", kind, "price", sum(of, r -> r.price),
                        "work_day", sum(of, r -> "day".equals(r.worktimeUnit) ? r.worktime : "0"),
                        "work_hour", sum(of, r -> "hour".equals(r.worktimeUnit) ? r.worktime : "0"),
                        "overtime_day", sum(of, r -> "day".equals(r.overtimeUnit) ? r.overtime : "0"),
                        "overtime_hour", sum(of, r -> "hour".equals(r.overtimeUnit) ? r.overtime : "0"),
                        "sum", String.valueOf(of.size())));
            }
        }
        return list;
    }

    private static String sum(List<WorkStore.Record> of, Function<WorkStore.Record, String> value) {
        BigDecimal total = BigDecimal.ZERO;
        for (WorkStore.Record r : of) {
            total = total.add(WorkStore.number(value.apply(r) == null ? "0" : value.apply(r)));
        }
        return total.stripTrailingZeros().toPlainString();
    }

    /** The spreadsheet of the records, served for download: its address as "url". */
    private static Map<String, Object> sheet(GeneralServer.Call call, String name, Predicate<WorkStore.Record> test) throws GeneralServer.Refused {
        List<WorkStore.Record> found = records(call, test);
        Map<String, Object> range = range(call, found);
        String file = name + "_" + range.get("start_date") + "_" + range.get("end_date") + ".xlsx";
        return map("url", GeneralServer.publish(file, WorkSheet.of(found)));
    }

    private static WorkStore.Record record(GeneralServer.Call call) throws GeneralServer.Refused {
        WorkStore.Record r = new WorkStore.Record(0);
        r.date = WorkStore.day(call.need("date"));
        r.workerType = call.need("worker_type");
        if (!WorkStore.KINDS.contains(r.workerType)) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "工种有误：" + r.workerType);
        }
        r.price = call.params.get("price");
        r.mark = call.params.getOrDefault("mark", "");
        r.pics = call.params.getOrDefault("pics", "");
        r.worktimeUnit = call.params.get("worktime_unit");
        r.worktime = call.params.get("worktime");
        r.overtimeUnit = call.params.get("overtime_unit");
        r.overtime = call.params.get("overtime");
        r.priceConfig = call.params.get("price_config");
        r.liangUnit = call.params.get("liang_unit");
        r.liangPrice = call.params.get("liang_price");
        r.liangValue = call.params.get("liang_value");
        return r;
    }

    private static Map<String, Object> record(WorkStore.Record r) {
        return map("record_id", r.id, "project_id", r.projectMember.project.id, "project_name", r.projectMember.project.name,
                "project_member_id", String.valueOf(r.projectMember.id), "member_id", r.projectMember.member.id,
                "member_name", r.projectMember.member.nickname, "date", r.date.toString(), "worker_type", r.workerType,
                "price", r.price, "mark", r.mark, "pics", r.pics, "worktime_unit", r.worktimeUnit, "worktime", r.worktime,
                "overtime_unit", r.overtimeUnit, "overtime", r.overtime, "price_config", r.priceConfig,
                "liang_unit", r.liangUnit, "liang_price", r.liangPrice, "liang_value", r.liangValue);
    }

    /** A ProjectModel: num is its number of workers, pay the wages recorded in it. */
    private static Map<String, Object> project(WorkStore.Project p) {
        List<WorkStore.Record> of = STORE.records(p.userId, r -> r.projectMember.project == p);
        return map("project_id", p.id, "name", p.name, "type", p.type, "status", p.status,
                "num", String.valueOf(STORE.projectMembers(p).size()), "pay", sum(of, r -> r.price));
    }

    private static Map<String, Object> member(WorkStore.Member m) {
        return map("member_id", m.id, "nickname", m.nickname, "first_char", m.nickname.substring(0, 1).toUpperCase(),
                "mobile", m.mobile, "is_self", m.self ? "1" : "0");
    }

    private static Map<String, Object> projectMember(WorkStore.ProjectMember pm) {
        return map("project_member_id", pm.id, "member_id", pm.member.id, "nickname", pm.member.nickname, "mobile", pm.member.mobile,
                "dian_price_config", pm.dianPriceConfig, "bao_price_config", pm.baoPriceConfig);
    }

    private static int number(GeneralServer.Call call, String name) throws GeneralServer.Refused {
        try {
            return Integer.parseInt(call.params.getOrDefault(name, "0").trim());
        } catch (NumberFormatException e) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "参数有误：" + name);
        }
    }

    /** Ids joined with commas ("4,9"); 0 stands for none. */
    private static List<Integer> ids(String text) throws GeneralServer.Refused {
        List<Integer> ids = new ArrayList<>();
        for (String word : words(text)) {
            try {
                int id = Integer.parseInt(word);
                if (id != 0) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "参数有误：" + text);
            }
        }
        return ids;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            Arrays.stream(text.split(",")).map(String::trim).filter(w -> !w.isEmpty()).forEach(words::add);
        }
        return words;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
