/*
 * Stand-in for the recruitment calls of the app's HR server (part of EhrServer): job positions, candidate
 * records with their status, comments and operation records, interviews and their interviewers, the
 * records' participants, the candidates' attachments, eliminated reasons and offers.
 * Each company's data is kept apart; positions and candidates are added through the methods for tests
 * (the app adds them in its web pages), everything else through the app's calls. A candidate record holds
 * its detail status ("candidate_record_status": 10 new, 11 screened, 12 interview arranged, 13 interview
 * passed, 20 offer sent, 1 waiting for entry, 99 eliminated); the list answers it as the list's status codes.
 */
package ehrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RecruitmentServer implements EhrServer.Part {
    private static final String RECORD = "/recruitment/api/mobile/candidate_record/";
    private static final String RESUME = "/recruitment/api/mobile/candidate/";
    private static final String POSITION = "/recruitment/api/v2/mobile/job_position/";
    private static final String PARTICIPANT = "/recruitment/api/candidate_record/";
    private static final String REVOKE = "/recruitment/api/offers/record/";
    private static final String INTERVIEW = "/recruitment/api/mobile/interview/";

    private final EhrServer server;
    private final Map<String, JsonObject> positions = new LinkedHashMap<>();
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    private final Map<String, JsonObject> reasons = new LinkedHashMap<>();
    /** Comments and operations of each candidate record, oldest first. */
    private final Map<String, List<JsonObject>> operations = new LinkedHashMap<>();
    /** Participants of each candidate record: {participant_type (1 a user account, 2 an employee), participant_refer_id}. */
    private final Map<String, List<JsonObject>> participants = new LinkedHashMap<>();
    /** Attachments (application materials) of each candidate, by candidate id. */
    private final Map<String, List<JsonObject>> attachments = new LinkedHashMap<>();

    RecruitmentServer(EhrServer server) {
        this.server = server;
    }

    // ============ state for tests ============

    /** Opens recruitment for the company (its company info then carries recruitment.is_open). */
    public synchronized void openRecruitment(String companyNo) {
        JsonObject recruitment = new JsonObject();
        recruitment.addProperty("is_open", true);
        server.companies.get(companyNo).add("recruitment", recruitment);
    }

    /** Keeps a job position that is recruiting; returns its id. */
    public synchronized String addPosition(String companyNo, String name, String depName, String cityName, int total) {
        JsonObject position = new JsonObject();
        position.addProperty("id", String.valueOf(server.nextId()));
        position.addProperty("company_no", companyNo);
        position.addProperty("name", name);
        position.addProperty("position_name", name);
        position.addProperty("dep_name", depName);
        position.addProperty("city_name", cityName);
        position.addProperty("position_total", total);
        position.addProperty("status", 1);
        positions.put(position.get("id").getAsString(), position);
        return position.get("id").getAsString();
    }

    /** Keeps a new candidate who applies for the position; returns the candidate record's id. */
    public synchronized String addCandidate(String positionId, String name, String mobile, String email) {
        JsonObject position = positions.get(positionId);
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(server.nextId()));
        record.addProperty("candidate_id", String.valueOf(server.nextId()));
        record.add("company_no", position.get("company_no"));
        record.addProperty("candidate_name", name);
        record.addProperty("candidate_mobile", mobile);
        record.addProperty("candidate_email", email);
        record.add("job_position_id", position.get("id"));
        record.add("job_position_name", position.get("name"));
        record.addProperty("candidate_record_status", 10);
        records.put(record.get("id").getAsString(), record);
        operations.put(record.get("id").getAsString(), new ArrayList<JsonObject>());
        participants.put(record.get("id").getAsString(), new ArrayList<JsonObject>());
        return record.get("id").getAsString();
    }

    /**
     * Arranges the candidate's interview at this time ("yyyy-MM-dd'T'HH:mm:ss") with these interviewers (the
     * mobiles of the company's user accounts), who become the record's participants; returns the interview's id.
     */
    public synchronized String arrangeInterview(String recordId, String time, String... interviewers) {
        JsonObject record = records.get(recordId);
        record.addProperty("interview_id", String.valueOf(server.nextId()));
        record.addProperty("interview_dt", time);
        record.addProperty("candidate_record_status", 12);
        JsonArray ids = new JsonArray();
        for (String mobile : interviewers) ids.add(server.accounts.get(mobile).get("pid"));
        record.add("interviewers", ids);
        addParticipants(record, 1, ids);
        return record.get("interview_id").getAsString();
    }

    /** Keeps an attachment of the record's candidate (as the candidate uploads it); returns its id. */
    public synchronized String addAttachment(String recordId, String fileName, String url, int size) {
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", String.valueOf(server.nextId()));
        attachment.addProperty("file_name", fileName);
        attachment.addProperty("url", url);
        attachment.addProperty("size", size);
        attachment.addProperty("add_dt", System.currentTimeMillis() / 1000);
        attachments.computeIfAbsent(records.get(recordId).get("candidate_id").getAsString(), k -> new ArrayList<>()).add(attachment);
        return attachment.get("id").getAsString();
    }

    /** Sends the candidate an offer (as the offer page does); returns the offer's id. */
    public synchronized String sendOffer(String recordId) {
        JsonObject record = records.get(recordId);
        record.addProperty("offer_id", String.valueOf(server.nextId()));
        record.addProperty("candidate_record_status", 20);
        return record.get("offer_id").getAsString();
    }

    /** Keeps an eliminated reason of the company. */
    public synchronized void addEliminatedReason(String companyNo, String name) {
        JsonObject reason = new JsonObject();
        reason.addProperty("id", String.valueOf(server.nextId()));
        reason.addProperty("company_no", companyNo);
        reason.addProperty("name", name);
        reasons.put(reason.get("id").getAsString(), reason);
    }

    /** Eliminates the candidate for this reason of the company's, as another HR does. */
    public synchronized void eliminate(String recordId, String reasonName) {
        JsonObject record = records.get(recordId);
        for (JsonObject reason : reasons.values()) {
            if (reasonName.equals(EhrServer.str(reason, "name"))) {
                JsonObject body = new JsonObject();
                JsonArray ids = new JsonArray();
                ids.add(recordId);
                body.add("candidate_record_ids", ids);
                body.addProperty("status", 99);
                body.add("eliminated_reason_id", reason.get("id"));
                changeStatus(record.get("company_no").getAsString(), body);
            }
        }
    }

    /** A copy of the employee that an offer became. */
    public synchronized JsonObject employee(String employeeId) {
        return server.employees.get(employeeId).deepCopy();
    }

    /** A copy of the candidate record. */
    public synchronized JsonObject record(String recordId) {
        return records.get(recordId).deepCopy();
    }

    /** Copies of the record's comments and operations, oldest first. */
    public synchronized List<JsonObject> operations(String recordId) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : operations.get(recordId)) copies.add(o.deepCopy());
        return copies;
    }

    // ============ calls ============

    @Override
    public JsonElement route(String call, Map<String, String> query, JsonObject body, String token) {
        if (!call.contains(" /recruitment/api/")) return null;
        String company = EhrServer.str(server.user(token), "company_no");
        switch (call) {
            case "GET /recruitment/api/v2/candidate_record/":
                return EhrServer.ok(candidateList(company, query));
            case "GET /recruitment/api/mobile/interview/today-interviews/": {
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                int count = 0;
                for (JsonObject r : companyRecords(company)) {
                    String time = EhrServer.str(r, "interview_dt");
                    if (time != null && time.startsWith(today)) count++;
                }
                JsonObject data = new JsonObject();
                data.addProperty("interviews_count", count);
                return EhrServer.ok(data);
            }
            case "GET /recruitment/api/v2/interview/schedule/":
                return EhrServer.ok(schedule(company, query));
            case "GET /recruitment/api/v2/job_position/list/":
                return EhrServer.ok(positionList(company, query));
            case "GET /recruitment/api/config/eliminated_reason/": {
                JsonArray objects = new JsonArray();
                for (JsonObject reason : reasons.values()) {
                    if (company.equals(EhrServer.str(reason, "company_no"))) objects.add(reason.deepCopy());
                }
                JsonObject data = new JsonObject();
                data.add("objects", objects);
                return EhrServer.ok(data);
            }
            case "GET /recruitment/api/candidate_record/comment/": {
                JsonArray objects = new JsonArray();
                List<JsonObject> list = operations.get(record(company, query.get("candidate_record_id")).get("id").getAsString());
                for (int i = list.size() - 1; i >= 0; i--) objects.add(list.get(i).deepCopy());
                JsonObject data = new JsonObject();
                data.add("objects", objects);
                data.addProperty("p", 1);
                data.addProperty("totalpage", 1);
                return EhrServer.ok(data);
            }
            case "GET /recruitment/api/candidate_record/candidate_attachment/": {
                // The materials tab asks by the candidate's id.
                JsonArray list = new JsonArray();
                for (JsonObject a : attachments.getOrDefault(candidate(company, query.get("id")).get("candidate_id").getAsString(),
                        new ArrayList<>())) list.add(a.deepCopy());
                return EhrServer.ok(list);
            }
            case "GET /recruitment/api/v2/candidate_record/participant_list/":
                return EhrServer.ok(participants(record(company, query.get("candidate_record_id"))));
            case "POST /recruitment/api/candidate_record_comment/":
                return EhrServer.ok(comment(company, body));
            case "POST /recruitment/api/candidate_record/batch_status/":
                return EhrServer.ok(changeStatus(company, body));
            case "POST /recruitment/api/offers/record/create_employee/":
                return EhrServer.ok(createEmployee(company, EhrServer.need(body, "offer_id", "缺少offer")));
            default:
                break;
        }
        String path = call.substring(call.indexOf(' ') + 1);
        if (call.startsWith("GET ") && path.startsWith(RECORD)) {
            return EhrServer.ok(detail(record(company, last(path))));
        }
        if (call.startsWith("GET ") && path.startsWith(RESUME) && path.endsWith("/standard_resume/")) {
            return EhrServer.ok(resume(company, path.substring(RESUME.length(), path.length() - "/standard_resume/".length())));
        }
        if (call.startsWith("GET ") && path.startsWith(PARTICIPANT) && path.endsWith("/participant/")) {
            return EhrServer.ok(participants(record(company, path.substring(PARTICIPANT.length(), path.length() - "/participant/".length()))));
        }
        if (call.startsWith("GET ") && path.startsWith(POSITION)) {
            return EhrServer.ok(positionDetail(position(company, last(path))));
        }
        if (call.startsWith("POST ") && path.startsWith(REVOKE) && path.endsWith("/revoke/")) {
            return EhrServer.ok(revokeOffer(company, path.substring(REVOKE.length(), path.length() - "/revoke/".length()), body));
        }
        if (call.startsWith("POST ") && path.startsWith(PARTICIPANT) && path.endsWith("/add_participant/")) {
            return EhrServer.ok(addParticipant(record(company, path.substring(PARTICIPANT.length(), path.length() - "/add_participant/".length())), body));
        }
        if (call.startsWith("GET ") && path.startsWith(INTERVIEW)) {
            return EhrServer.ok(interview(company, last(path)));
        }
        if (call.startsWith("POST ") && path.startsWith(INTERVIEW) && path.endsWith("/cancel/")) {
            return EhrServer.ok(cancelInterview(company, path.substring(INTERVIEW.length(), path.length() - "/cancel/".length()), body));
        }
        return null;
    }

    private static String last(String path) {
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }

    private List<JsonObject> companyRecords(String company) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records.values()) if (company.equals(EhrServer.str(r, "company_no"))) list.add(r);
        return list;
    }

    private JsonObject record(String company, String id) {
        JsonObject record = id == null ? null : records.get(id);
        if (record == null || !company.equals(EhrServer.str(record, "company_no"))) {
            throw new EhrServer.Refusal(400, "候选人不存在");
        }
        return record;
    }

    /** The company's record of this candidate. */
    private JsonObject candidate(String company, String candidateId) {
        for (JsonObject r : companyRecords(company)) if (candidateId != null && candidateId.equals(EhrServer.str(r, "candidate_id"))) return r;
        throw new EhrServer.Refusal(400, "候选人不存在");
    }

    private JsonObject position(String company, String id) {
        JsonObject position = positions.get(id);
        if (position == null || !company.equals(EhrServer.str(position, "company_no"))) {
            throw new EhrServer.Refusal(400, "职位不存在");
        }
        return position;
    }

    /** The list's status code (RecruitStatus) of a record's detail status. */
    private static int listStatus(int status) {
        switch (status) {
            case 11: return 31;
            case 12: return 40;
            case 13: return 42;
            case 20: return 51;
            case 1: return 52;
            case 2: return 53;
            case 3: return 54;
            case 99: return 32;
            default: return 30;
        }
    }

    private static String stateText(int status) {
        switch (status) {
            case 10: return "新候选人";
            case 11: return "初选通过";
            case 12: return "安排面试";
            case 13: return "面试通过";
            case 20: return "待接收offer";
            case 1: return "待入职";
            case 99: return "已淘汰";
            default: return String.valueOf(status);
        }
    }

    /** A record as the list and the schedule show it. */
    private JsonObject listItem(JsonObject record) {
        JsonObject item = record.deepCopy();
        item.remove("company_no");
        item.addProperty("status", listStatus(record.get("candidate_record_status").getAsInt()));
        JsonObject job = new JsonObject();
        job.add("id", record.get("job_position_id"));
        job.add("name", record.get("job_position_name"));
        item.add("job_position", job);
        return item;
    }

    private JsonObject candidateList(String company, Map<String, String> query) {
        String keyword = query.get("adv_keyword");
        int status = query.containsKey("status") ? Integer.parseInt(query.get("status")) : 0;
        JsonArray all = new JsonArray();
        for (JsonObject r : companyRecords(company)) {
            JsonObject item = listItem(r);
            if (status != 0 && item.get("status").getAsInt() != status) continue;
            if (keyword != null && !keyword.isEmpty() && !(EhrServer.str(r, "candidate_name").contains(keyword)
                    || keyword.equals(EhrServer.str(r, "candidate_mobile")) || keyword.equals(EhrServer.str(r, "candidate_email")))) {
                continue;
            }
            if (query.containsKey("job_position_ids") && !query.get("job_position_ids").equals(EhrServer.str(r, "job_position_id"))) {
                continue;
            }
            all.add(item);
        }
        return EhrServer.page(all, query);
    }

    private JsonObject schedule(String company, Map<String, String> query) {
        JsonObject range = query.containsKey("interview_dt") ? JsonParser.parseString(query.get("interview_dt")).getAsJsonObject() : new JsonObject();
        String from = EhrServer.str(range, "gte"), to = EhrServer.str(range, "lte");
        JsonArray all = new JsonArray();
        for (JsonObject r : companyRecords(company)) {
            String time = EhrServer.str(r, "interview_dt");
            if (time == null) continue;
            String day = time.substring(0, 10);
            if (from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) continue;
            // A row of the schedule is the interview: its own id, and the record it belongs to.
            JsonObject item = listItem(r);
            item.add("id", r.get("interview_id"));
            item.add("candidate_record_id", r.get("id"));
            item.add("candidate_record_status", item.get("status"));
            // Its interviewers, the main one (the first arranged) of interview_type 1.
            JsonArray interviewers = new JsonArray();
            for (JsonElement pid : r.getAsJsonArray("interviewers")) {
                JsonObject p = new JsonObject();
                p.add("id", pid);
                p.add("name", account(company, pid.getAsString()).get("nickname"));
                p.addProperty("interview_type", interviewers.size() == 0 ? 1 : 2);
                interviewers.add(p);
            }
            item.add("interview_participant", interviewers);
            all.add(item);
        }
        return EhrServer.page(all, query);
    }

    private JsonObject detail(JsonObject record) {
        JsonObject data = record.deepCopy();
        data.remove("company_no");
        data.addProperty("candidate_exist_attachments", !attachments.getOrDefault(record.get("candidate_id").getAsString(), new ArrayList<>()).isEmpty());
        return data;
    }

    /** An interview as the candidate's detail keeps it for editing: time (seconds), candidate, interviewers. */
    private JsonObject interview(String company, String interviewId) {
        for (JsonObject r : companyRecords(company)) {
            if (!interviewId.equals(EhrServer.str(r, "interview_id"))) continue;
            JsonObject data = new JsonObject();
            data.addProperty("id", interviewId);
            try {
                data.addProperty("interview_dt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).parse(r.get("interview_dt").getAsString()).getTime() / 1000);
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            data.add("candidate_name", r.get("candidate_name"));
            data.add("job_position_name", r.get("job_position_name"));
            JsonArray others = new JsonArray();
            for (JsonElement pid : r.getAsJsonArray("interviewers")) {
                JsonObject interviewer = account(company, pid.getAsString());
                JsonObject p = new JsonObject();
                p.add("id", interviewer.get("pid"));
                p.add("name", interviewer.get("nickname"));
                if (data.has("interview_participant")) others.add(p);
                else data.add("interview_participant", p);
            }
            data.add("other_interview_participants", others);
            return data;
        }
        throw new EhrServer.Refusal(400, "面试不存在");
    }

    /** The company's user account of this pid. */
    private JsonObject account(String company, String pid) {
        for (JsonObject a : server.accounts.values()) {
            if (company.equals(EhrServer.str(a, "company_no")) && pid.equals(EhrServer.str(a, "pid"))) return a;
        }
        throw new EhrServer.Refusal(400, "参与人不存在");
    }

    private JsonArray resume(String company, String candidateId) {
        JsonObject record = null;
        for (JsonObject r : companyRecords(company)) if (candidateId.equals(EhrServer.str(r, "candidate_id"))) record = r;
        if (record == null) throw new EhrServer.Refusal(400, "候选人不存在");
        JsonArray fields = new JsonArray();
        String[][] rows = {{"姓名", "candidate_name"}, {"手机号", "candidate_mobile"}, {"邮箱", "candidate_email"}, {"应聘职位", "job_position_name"}};
        for (String[] row : rows) {
            JsonObject field = new JsonObject();
            field.addProperty("title", row[0]);
            field.addProperty("value", EhrServer.str(record, row[1]));
            field.addProperty("color", "#515A6E");
            field.addProperty("size", 14);
            fields.add(field);
        }
        JsonObject group = new JsonObject();
        group.addProperty("key", "basic_info");
        group.addProperty("group_title", "基本信息");
        group.addProperty("multiple", false);
        group.add("fields", fields);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** The record's participants: user accounts (hr) and employees (emp), each as {id, name, avatar, participant_type, participant_refer_id}. */
    private JsonObject participants(JsonObject record) {
        JsonArray hr = new JsonArray(), emp = new JsonArray();
        String company = record.get("company_no").getAsString();
        for (JsonObject p : participants.get(record.get("id").getAsString())) {
            String id = p.get("participant_refer_id").getAsString();
            JsonObject info = p.deepCopy();
            info.addProperty("id", id);
            if (p.get("participant_type").getAsInt() == 1) {
                JsonObject a = account(company, id);
                info.add("name", a.get("nickname"));
                if (a.has("avatar")) info.add("avatar", a.get("avatar"));
                hr.add(info);
            } else {
                JsonObject e = server.employees.get(id);
                info.add("name", e.get("emp_name"));
                if (e.has("head_img_url")) info.add("avatar", e.get("head_img_url"));
                emp.add(info);
            }
        }
        JsonObject data = new JsonObject();
        data.add("emp_participants", emp);
        data.add("hr_participants", hr);
        return data;
    }

    /** Adds participants to the record: participant_type 1 the company's user accounts (pids), 2 its employees (ids). */
    private JsonObject addParticipant(JsonObject record, JsonObject body) {
        int type = Integer.parseInt(EhrServer.need(body, "participant_type", "缺少参与人类型"));
        JsonElement ids = body.get("participant_refer_ids");
        if (ids == null || ids.isJsonNull()) throw new EhrServer.Refusal(400, "请选择参与人");
        JsonArray list = ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        if (!ids.isJsonArray()) list.add(ids.getAsString());
        String company = record.get("company_no").getAsString();
        for (JsonElement id : list) {
            if (type == 1) {
                account(company, id.getAsString());
            } else {
                JsonObject e = server.employees.get(id.getAsString());
                if (e == null || !company.equals(EhrServer.str(e, "company_no"))) throw new EhrServer.Refusal(400, "参与人不存在");
            }
        }
        addParticipants(record, type, list);
        return new JsonObject();
    }

    private void addParticipants(JsonObject record, int type, JsonArray ids) {
        List<JsonObject> kept = participants.get(record.get("id").getAsString());
        for (JsonElement id : ids) {
            boolean known = false;
            for (JsonObject p : kept) {
                known |= p.get("participant_type").getAsInt() == type && id.getAsString().equals(p.get("participant_refer_id").getAsString());
            }
            if (known) continue;
            JsonObject p = new JsonObject();
            p.addProperty("participant_type", type);
            p.addProperty("participant_refer_id", id.getAsString());
            kept.add(p);
        }
    }

    private void addOperation(JsonObject record, String name, String comment) {
        JsonObject operation = new JsonObject();
        operation.addProperty("id", String.valueOf(server.nextId()));
        operation.addProperty("name", name);
        operation.addProperty("comment", comment);
        operation.addProperty("add_dt", System.currentTimeMillis() / 1000); // a timestamp, as the records tab reads it
        operations.get(record.get("id").getAsString()).add(operation);
    }

    private JsonObject comment(String company, JsonObject body) {
        JsonObject record = record(company, EhrServer.str(body, "candidate_record_id"));
        if (!record.get("candidate_id").getAsString().equals(EhrServer.str(body, "candidate_id"))) {
            throw new EhrServer.Refusal(400, "候选人不存在");
        }
        String comment = EhrServer.need(body, "comment", "请输入评价内容");
        addOperation(record, EhrServer.str(body, "name"), comment);
        JsonObject data = new JsonObject();
        data.addProperty("id", operations.get(record.get("id").getAsString()).size());
        return data;
    }

    /** Moves records to a status; an eliminated record stays so. */
    private JsonObject changeStatus(String company, JsonObject body) {
        JsonElement ids = body.get("candidate_record_ids");
        if (ids == null) throw new EhrServer.Refusal(400, "请选择候选人");
        JsonArray list = ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        if (!ids.isJsonArray()) list.add(ids.getAsString());
        int status = Integer.parseInt(EhrServer.need(body, "status", "缺少状态"));
        String reason = null;
        if (status == 99) {
            JsonObject kept = reasons.get(EhrServer.str(body, "eliminated_reason_id"));
            if (kept == null || !company.equals(EhrServer.str(kept, "company_no"))) throw new EhrServer.Refusal(400, "请选择淘汰原因");
            reason = kept.get("name").getAsString();
        }
        List<JsonObject> changed = new ArrayList<>();
        for (JsonElement id : list) {
            JsonObject record = record(company, id.getAsString());
            if (record.get("candidate_record_status").getAsInt() == 99) throw new EhrServer.Refusal(400, "候选人已淘汰");
            changed.add(record);
        }
        for (JsonObject record : changed) {
            record.addProperty("candidate_record_status", status);
            if (status == 99) {
                record.addProperty("eliminated_reason", reason);
                addOperation(record, "", "淘汰: " + reason);
            } else {
                addOperation(record, "", "状态变更为" + stateText(status));
            }
        }
        return new JsonObject();
    }

    private JsonObject offerRecord(String company, String offerId) {
        for (JsonObject r : companyRecords(company)) if (offerId.equals(EhrServer.str(r, "offer_id"))) return r;
        throw new EhrServer.Refusal(400, "offer不存在");
    }

    /** The offer's candidate becomes an employee waiting for entry. */
    private JsonObject createEmployee(String company, String offerId) {
        JsonObject record = offerRecord(company, offerId);
        if (record.get("candidate_record_status").getAsInt() != 20) throw new EhrServer.Refusal(400, "候选人未接收offer");
        JsonObject fields = new JsonObject();
        fields.add("emp_name", record.get("candidate_name"));
        fields.add("mobile", record.get("candidate_mobile"));
        fields.add("email", record.get("candidate_email"));
        fields.add("job_title_name", record.get("job_position_name"));
        fields.addProperty("status", "wait_entry");
        JsonObject employee = server.addEmployee(company, fields);
        record.addProperty("candidate_record_status", 1);
        record.add("employee_id", employee.get("id"));
        addOperation(record, "", "添加到待入职");
        return employee;
    }

    private JsonObject revokeOffer(String company, String offerId, JsonObject body) {
        JsonObject record = offerRecord(company, offerId);
        JsonObject reason = reasons.get(EhrServer.str(body, "eliminated_reason_id"));
        if (reason == null || !company.equals(EhrServer.str(reason, "company_no"))) throw new EhrServer.Refusal(400, "请选择淘汰原因");
        record.remove("offer_id");
        record.addProperty("candidate_record_status", 99);
        record.add("eliminated_reason", reason.get("name"));
        addOperation(record, "", "撤销录用: " + reason.get("name").getAsString());
        return new JsonObject();
    }

    private JsonObject cancelInterview(String company, String interviewId, JsonObject body) {
        String reason = EhrServer.need(body, "reason", "请输入取消原因");
        for (JsonObject r : companyRecords(company)) {
            if (interviewId.equals(EhrServer.str(r, "interview_id"))) {
                r.remove("interview_id");
                r.remove("interview_dt");
                r.remove("interviewers");
                r.addProperty("candidate_record_status", 11);
                addOperation(r, "", "取消面试: " + reason);
                return new JsonObject();
            }
        }
        throw new EhrServer.Refusal(400, "面试不存在");
    }

    private JsonObject positionList(String company, Map<String, String> query) {
        int status = query.containsKey("type") ? Integer.parseInt(query.get("type")) : 1;
        String keyword = query.get("job_name");
        JsonArray all = new JsonArray();
        for (JsonObject position : positions.values()) {
            if (!company.equals(EhrServer.str(position, "company_no")) || position.get("status").getAsInt() != status) continue;
            if (keyword != null && !position.get("name").getAsString().contains(keyword)) continue;
            all.add(positionInfo(position));
        }
        return EhrServer.page(all, query);
    }

    private JsonObject positionInfo(JsonObject position) {
        JsonObject info = position.deepCopy();
        info.remove("company_no");
        int candidates = 0, entered = 0;
        for (JsonObject r : records.values()) {
            if (!position.get("id").equals(r.get("job_position_id"))) continue;
            candidates++;
            if (r.get("candidate_record_status").getAsInt() == 1) entered++;
        }
        info.addProperty("candidate_total", candidates);
        info.addProperty("entrycount", entered);
        info.addProperty("progress_total", entered + "/" + position.get("position_total").getAsInt());
        return info;
    }

    private JsonObject positionDetail(JsonObject position) {
        JsonObject data = positionInfo(position);
        JsonArray list = new JsonArray();
        String[][] rows = {{"职位名称", "name"}, {"所属部门", "dep_name"}, {"工作城市", "city_name"}, {"招聘人数", "position_total"}};
        for (String[] row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("title", row[0]);
            item.addProperty("value", EhrServer.str(position, row[1]));
            item.addProperty("action", "");
            item.addProperty("color", "#515A6E");
            list.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("title", "职位信息");
        group.add("list", list);
        JsonArray objects = new JsonArray();
        objects.add(group);
        data.add("objects", objects);
        return data;
    }
}
