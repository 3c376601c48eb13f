/*
 * The work records of the app's own server (GeneralServer, endpoints in WorkApi), kept in memory
 * while it runs: each user's worker library (with the user's own entry), projects of the worker
 * and the leader role, the workers of a project with their day (dian) and contract (bao) wage
 * prices, and the records of the four kinds (dian, bao, duan, liang) with their wages. Totals are
 * always counted from the records.
 */
package com.peltevo.shugg.servers;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.watermark.bean.PriceConfig;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class WorkStore {
    static final List<String> KINDS = Arrays.asList("dian", "bao", "duan", "liang");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    static final class Member {
        final int id;
        final String userId;
        final boolean self;
        String nickname;
        String mobile = "";
        boolean deleted;

        Member(int id, String userId, boolean self, String nickname) {
            this.id = id;
            this.userId = userId;
            this.self = self;
            this.nickname = nickname;
        }
    }

    static final class Project {
        final int id;
        final String userId;
        final String owner;
        final LocalDate created = LocalDate.now();
        String name;
        String type = "";
        String status = "1";

        Project(int id, String userId, String owner, String name) {
            this.id = id;
            this.userId = userId;
            this.owner = owner;
            this.name = name;
        }
    }

    static final class ProjectMember {
        final int id;
        final Project project;
        final Member member;
        String dianPriceConfig = "";
        String baoPriceConfig = "";
        boolean removed;

        ProjectMember(int id, Project project, Member member) {
            this.id = id;
            this.project = project;
            this.member = member;
        }
    }

    /** One record as RecordWorkModel sends it; price is the wage. */
    static final class Record {
        final int id;
        ProjectMember projectMember;
        LocalDate date;
        String workerType;
        String price;
        String mark;
        String pics;
        String worktimeUnit;
        String worktime;
        String overtimeUnit;
        String overtime;
        String priceConfig;
        String liangUnit;
        String liangPrice;
        String liangValue;

        Record(int id) {
            this.id = id;
        }
    }

    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<Integer, Project> projects = new LinkedHashMap<>();
    private final Map<Integer, ProjectMember> projectMembers = new LinkedHashMap<>();
    private final Map<Integer, Record> records = new LinkedHashMap<>();
    private int lastId;

    /** The user's workers, the user's own entry first (made on the first call). */
    synchronized List<Member> members(GeneralStore.User user) {
        if (members.values().stream().noneMatch(m -> m.self && m.userId.equals(user.id))) {
            Member self = new Member(++lastId, user.id, true, user.nickname == null ? "我" : user.nickname);
            members.put(self.id, self);
        }
        return members.values().stream().filter(m -> m.userId.equals(user.id) && !m.deleted).collect(Collectors.toList());
    }

    /** A new worker (id 0) or new name and mobile of one. */
    synchronized void editMember(GeneralStore.User user, int id, String nickname, String mobile) throws GeneralServer.Refused {
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "请输入工友名称");
        }
        Member member = id == 0 ? new Member(++lastId, user.id, false, null) : member(user, id);
        member.nickname = nickname.trim();
        member.mobile = mobile == null ? "" : mobile;
        members.put(member.id, member);
    }

    /** Takes the worker out of the library and of every project; the records keep the name. */
    synchronized void deleteMember(GeneralStore.User user, int id) throws GeneralServer.Refused {
        Member member = member(user, id);
        if (member.self) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "不能删除自己");
        }
        member.deleted = true;
        projectMembers.values().stream().filter(pm -> pm.member == member).forEach(pm -> pm.removed = true);
    }

    /** A new running project of the role, with the user as its first worker. */
    synchronized Project addProject(GeneralStore.User user, String owner, String name) throws GeneralServer.Refused {
        if (name == null || name.trim().isEmpty()) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "请输入项目名称");
        }
        Project project = new Project(++lastId, user.id, owner, name.trim());
        projects.put(project.id, project);
        Member self = members(user).get(0);
        ProjectMember pm = new ProjectMember(++lastId, project, self);
        projectMembers.put(pm.id, pm);
        return project;
    }

    /** The user's projects of the role, newest first. */
    synchronized List<Project> projects(GeneralStore.User user, String owner) {
        List<Project> list = projects.values().stream()
                .filter(p -> p.userId.equals(user.id) && p.owner.equals(owner)).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    synchronized Project project(GeneralStore.User user, int id) throws GeneralServer.Refused {
        Project project = projects.get(id);
        if (project == null || !project.userId.equals(user.id)) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "项目不存在");
        }
        return project;
    }

    /** The project's present workers, in the order they joined. */
    synchronized List<ProjectMember> projectMembers(Project project) {
        return projectMembers.values().stream().filter(pm -> pm.project == project && !pm.removed).collect(Collectors.toList());
    }

    /** Puts these workers of the library into the project, those not in it yet. */
    synchronized void addProjectMembers(GeneralStore.User user, Project project, List<Integer> memberIds) throws GeneralServer.Refused {
        for (int id : memberIds) {
            Member member = member(user, id);
            if (projectMembers(project).stream().noneMatch(pm -> pm.member == member)) {
                ProjectMember pm = new ProjectMember(++lastId, project, member);
                projectMembers.put(pm.id, pm);
            }
        }
    }

    synchronized ProjectMember projectMember(GeneralStore.User user, int id) throws GeneralServer.Refused {
        ProjectMember pm = projectMembers.get(id);
        if (pm == null || pm.removed || !pm.project.userId.equals(user.id)) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "工友不在项目中");
        }
        return pm;
    }

    /** New records, one per worker of the project; an ended project takes none. */
    synchronized void addRecords(GeneralStore.User user, Project project, List<Integer> projectMemberIds, Record fields) throws GeneralServer.Refused {
        if (!"1".equals(project.status)) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "该项目已结束");
        }
        if (projectMemberIds.isEmpty()) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "请选择工友");
        }
        List<ProjectMember> who = new ArrayList<>();
        for (int id : projectMemberIds) {
            ProjectMember pm = projectMember(user, id);
            if (pm.project != project) {
                throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "工友不在项目中");
            }
            who.add(pm);
        }
        for (ProjectMember pm : who) {
            Record record = new Record(++lastId);
            copy(fields, record);
            record.projectMember = pm;
            wage(record);
            records.put(record.id, record);
        }
    }

    /** Changes a record: its worker, day, kind, amounts and wage. */
    synchronized void editRecord(GeneralStore.User user, int id, int projectMemberId, Record fields) throws GeneralServer.Refused {
        Record record = record(user, id);
        ProjectMember pm = projectMemberId == 0 ? record.projectMember : projectMember(user, projectMemberId);
        copy(fields, record);
        record.projectMember = pm;
        wage(record);
    }

    synchronized void deleteRecord(GeneralStore.User user, int id) throws GeneralServer.Refused {
        records.remove(record(user, id).id);
    }

    /** The user's records that pass the test, by day and then as entered. */
    synchronized List<Record> records(String userId, Predicate<Record> test) {
        return records.values().stream()
                .filter(r -> r.projectMember.project.userId.equals(userId) && test.test(r))
                .sorted((a, b) -> a.date.compareTo(b.date)).collect(Collectors.toList());
    }

    /** A day as the app writes it ("2024-05-01", also "2024-5-01"); null for an empty one. */
    static LocalDate day(String text) throws GeneralServer.Refused {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "日期有误：" + text);
        }
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException notANumber) {
            return BigDecimal.ZERO;
        }
    }

    private Member member(GeneralStore.User user, int id) throws GeneralServer.Refused {
        Member member = members.get(id);
        if (member == null || member.deleted || !member.userId.equals(user.id)) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "工友不存在");
        }
        return member;
    }

    private Record record(GeneralStore.User user, int id) throws GeneralServer.Refused {
        Record record = records.get(id);
        if (record == null || !record.projectMember.project.userId.equals(user.id)) {
            throw new GeneralServer.Refused(GeneralServer.BAD_REQUEST, "记录不存在");
        }
        return record;
    }

    private static void copy(Record from, Record to) {
        to.date = from.date;
        to.workerType = from.workerType;
        to.price = from.price;
        to.mark = from.mark;
        to.pics = from.pics;
        to.worktimeUnit = from.worktimeUnit;
        to.worktime = from.worktime;
        to.overtimeUnit = from.overtimeUnit;
        to.overtime = from.overtime;
        to.priceConfig = from.priceConfig;
        to.liangUnit = from.liangUnit;
        to.liangPrice = from.liangPrice;
        to.liangValue = from.liangValue;
    }

    /**
     * The wage of a record the app sent without one: a day or contract record earns by its price
     * config, or else by the worker's price of that kind in the project (kept on the record), and
     * nothing without a price; a quantity record earns amount times unit price.
     */
    private static void wage(Record record) {
        if (record.price != null && !record.price.isEmpty()) {
            return;
        }
        if ("liang".equals(record.workerType)) {
            record.price = number(record.liangValue).multiply(number(record.liangPrice)).stripTrailingZeros().toPlainString();
            return;
        }
        if ("dian".equals(record.workerType) || "bao".equals(record.workerType)) {
            if (record.priceConfig == null || record.priceConfig.isEmpty()) {
                ProjectMember pm = record.projectMember;
                record.priceConfig = "dian".equals(record.workerType) ? pm.dianPriceConfig : pm.baoPriceConfig;
            }
            PriceConfig config = null;
            try {
                config = new Gson().fromJson(record.priceConfig, PriceConfig.class);
            } catch (JsonSyntaxException notAConfig) {
                // no price: the record earns nothing
            }
            if (config != null) {
                record.price = Constant.getPrice(record.worktimeUnit, record.worktime, record.overtimeUnit, record.overtime, config);
                return;
            }
        }
        record.price = "0";
    }
}
