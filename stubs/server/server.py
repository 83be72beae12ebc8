#!/usr/bin/env python3
"""Stand-in for the school's server (https://*.example/api/...): answers the app's routes from a JSON data file.

Usage: server.py PORT DATA.json CERT_AND_KEY.pem   (listens with TLS on 127.0.0.1:PORT)
Every route except login, app/version and image needs ?token= from login; an unknown token gets 401.
List rows read by the app's ListMapper are arrays of objects with string values only.
"""
import datetime
import html
import json
import secrets
import ssl
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

DATA = {}
TOKENS = {}  # token -> (school, student)
LOCK = threading.Lock()


class NotFound(Exception):
    pass


class Req:
    """One request: merged query/form values, host, and the logged-in school, class and student."""

    def __init__(self, q, host):
        self.q, self.host, self.token = q, host, q.get("token", "")
        self.school = self.student = self.cls = None

    def link(self, path, **params):
        return "https://%s/api/%s?%s" % (self.host, path, urlencode({"token": self.token, **params}))

    def find(self, key, default=None):
        """Value of key for this student: lists are joined over school, class and student (items with a
        "class" for another class are left out); any other value comes from the most specific level."""
        vals = [d[key] for d in (self.school, self.cls, self.student) if key in d]
        if not vals:
            return [] if default is None else default
        if isinstance(vals[0], list):
            return [x for v in vals for x in v if x.get("class", self.student["class"]) == self.student["class"]]
        return vals[-1]


def rows(items, extra=lambda it: {}, drop=()):
    """ListMapper rows: the plain values of each item as strings, plus extra(item)."""
    return [{**{k: str(v) for k, v in it.items() if not isinstance(v, (list, dict)) and k not in drop}, **extra(it)}
            for it in items]


def by(items, key, value):
    for it in items:
        if str(it.get(key)) == value:
            return it
    raise NotFound()


def now():
    return datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def next_id(items):
    return str(max([int(it["id"]) for it in items] + [0]) + 1)


# ---- sign-in and app ----

def login(r):
    school = next((s for s in DATA["schools"] if s["code"] == r.q.get("school_code")), None)
    if school is None:
        return {"is_valid_user": 0, "message": "school_code_invalid"}
    student = next((s for s in school["students"]
                    if s["username"] == r.q.get("username") and s["password"] == r.q.get("password")), None)
    if student is None:
        return {"is_valid_user": 0, "message": "login_failed"}
    token = secrets.token_hex(16)
    TOKENS[token] = (school, student)
    return {"is_valid_user": 1, "token": token, "message": "login_success", "user_detail": [student["detail"]]}


def image(r):
    """A 16x16 PNG in a colour taken from the name."""
    rgb = zlib.crc32(r.q.get("name", "").encode()).to_bytes(4, "big")[:3]
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    body = zlib.compress(b"".join(b"\0" + rgb * 16 for _ in range(16)))
    return "image/png", (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
                         + chunk(b"IDAT", body) + chunk(b"IEND", b""))


def fcm_save(r):
    if not r.q.get("fcm_token"):
        return {"error": "fcm_token_missing"}
    saved = r.student.setdefault("fcm_tokens", [])
    saved[:] = [t for t in saved if t["fcm_token"] != r.q["fcm_token"]] + [
        {"fcm_token": r.q["fcm_token"], "email": r.q.get("email", "")}]
    return {"success": "1"}


# ---- lists with detail pages: url segment -> data key ----

LISTS = {"events": "events", "notice": "notices", "news": "news", "gallery": "gallery",
         "lecture": "lectures", "assignment": "assignments"}


def list_route(seg):
    return lambda r: rows(r.find(LISTS[seg]), lambda it: {"url": r.link(seg + "/details", id=it["id"])})


def detail_route(seg):
    def detail(r):
        item = by(r.find(LISTS[seg]), "id", r.q.get("id"))
        if "images" in item:
            return [{"image_name": url} for url in item["images"]]
        return rows([item])
    return detail


# ---- class routine, attendance, leave ----

def routine(r):
    return rows(r.find("routine", {}).get(r.q.get("day"), []), lambda it: {"class_name": r.student["detail"]["class_name"]})


def attendance_report(r):
    days = next((m["days"] for m in r.find("attendance") if m["id"] == r.q.get("month")), [])
    absent = sum(d["is_absent"] == "1" for d in days)
    return rows(days, lambda d: {"present_days": str(len(days) - absent), "absent_days": str(absent)})


LEAVE_FIELDS = ("leave_title", "leave_description", "start_date", "end_date", "days")


def leave_save(r):
    if not all(r.q.get(f) for f in LEAVE_FIELDS):
        return {"error": "all fields are required"}
    leaves = r.student.setdefault("leaves", [])
    leaves.append({"id": next_id(leaves), **{f: r.q[f] for f in LEAVE_FIELDS}, "status": "0"})
    return {"success": "Leave requested", "id": leaves[-1]["id"]}


# ---- diary ----

def diary_list(r):
    return [{**e, "url": r.link("diary/details", date=r.q.get("date"), id=e["id"])}
            for e in r.find("diary", {}).get(r.q.get("date"), [])]


def diary_detail(r):
    e = by(r.find("diary", {}).get(r.q.get("date"), []), "id", r.q.get("id"))
    work = "".join("<p><b>%(chapter)s</b>, %(lesson)s, page %(page)s: %(homework)s</p>" % h for h in e["homework_response"])
    return [{"subject_name": e["subject_name"], "teacher_name": e["teacher_name"], "period": e["period"],
             "homework": work or "<p>No homework</p>"}]


# ---- quiz ----

def subjects(r):
    return rows(r.find("quiz"), lambda s: {"unit_url": r.link("unit/_list", subject_id=s["subject_id"])})


def units(r):
    sid = r.q.get("subject_id")
    return rows(by(r.find("quiz"), "subject_id", sid)["units"],
                lambda u: {"question_url": r.link("question/_list", subject_id=sid, unit_id=u["unit_id"])})


def questions(r):
    unit = by(by(r.find("quiz"), "subject_id", r.q.get("subject_id"))["units"], "unit_id", r.q.get("unit_id"))
    return rows(unit["questions"], lambda q: {"class_id": r.student["class"],
                                              "section_id": r.student["detail"]["section_name"]}, drop=("right_answer",))


def score(r):
    try:
        answers = json.loads(r.q.get("data", ""))
    except ValueError:
        answers = None
    if not isinstance(answers, list):
        return {"error": "data must be a JSON array"}
    qs = {q["question_id"]: q for s in r.find("quiz") for u in s["units"] for q in u["questions"]}
    right = sum(1 for a in answers if a.get("question_id") in qs
                and a.get("answer") == qs[a["question_id"]]["answer_" + qs[a["question_id"]]["right_answer"]])
    return {"success": "1", "right_count": str(right), "wrong_count": str(len(answers) - right)}


# ---- billing ----

def billing(r):
    b = r.find("billing", {})
    adv = b.get("advance", [])
    return {"due_bills": {"due_bill_data": b.get("due_bills", [])},
            "total_receipts": [{"payment_date": x["payment_date"], "receipt_number": x["receipt_number"],
                                "url": r.link("receipt/details", id=x["id"])} for x in b.get("receipts", [])],
            "total_advance_payment_list": adv,
            "total_advance_remaining": str(sum(int(a["cr"]) - int(a["dr"]) for a in adv))}


def receipt(r):
    x = by(r.find("billing", {}).get("receipts", []), "id", r.q.get("id"))
    e = lambda s: html.escape(str(s))
    page = ("<html><body><h2>%s</h2><h3>Receipt %s</h3><p>Student: %s</p><p>Date: %s</p><p>%s: Rs.%s</p></body></html>"
            % (e(r.school["name"]), e(x["receipt_number"]), e(r.student["detail"]["student_name"]),
               e(x["payment_date"]), e(x["particulars"]), e(x["amount"])))
    return "text/html; charset=utf-8", page.encode()


def fee_statement(r):
    b, d = r.find("billing", {}), r.student["detail"]
    lines = [r.school["name"] + " - Fee statement", "%s, class %s (%s)" % (d["student_name"], d["class_name"], d["section_name"]), ""]
    lines += ["Due %s %s %s: Rs.%s" % (x["bill_number"], x["fee_title"], x["fee_head"], x["due_amount"]) for x in b.get("due_bills", [])]
    lines += ["Total due: Rs.%d" % sum(int(x["due_amount"]) for x in b.get("due_bills", []))]
    lines += ["Paid %s on %s: Rs.%s" % (x["receipt_number"], x["payment_date"], x["amount"]) for x in b.get("receipts", [])]
    return "application/pdf", pdf(lines)


def pdf(lines):
    text = "BT /F1 12 Tf 50 800 Td 16 TL " + " ".join(
        "(%s) '" % l.replace("\\", "").replace("(", "[").replace(")", "]") for l in lines) + " ET"
    objs = ["<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length %d>>stream\n%s\nendstream" % (len(text), text)]
    out, offsets = "%PDF-1.4\n", []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += "%d 0 obj\n%s\nendobj\n" % (i, o)
    xref = len(out)
    out += "xref\n0 %d\n0000000000 65535 f \n%s" % (len(objs) + 1, "".join("%010d 00000 n \n" % o for o in offsets))
    return (out + "trailer\n<</Size %d/Root 1 0 R>>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode("latin-1", "replace")


# ---- complaints chat ----

def message_json(r, m):
    teacher, student = m["teacher_id"] + "-teacher", r.student["detail"]["student_id"] + "-student"
    sender, receiver = (teacher, student) if m["from"] == "teacher" else (student, teacher)
    return {"id": m["id"], "sender_id": sender, "receiver_id": receiver, "message": m["message"], "created_at": m["created_at"]}


def conversations(r):
    last = {}
    for m in sorted(r.student.get("messages", []), key=lambda m: m["created_at"]):
        last[m["teacher_id"]] = m
    out = []
    for tid, m in sorted(last.items(), key=lambda kv: kv[1]["created_at"], reverse=True):
        t = by(r.find("teachers"), "school_member_id", tid)
        out.append({"member_id": tid, "type": "teacher", "name": t["name"], "recent_message": m["message"],
                    "date_time": m["created_at"], "phone_no": t.get("phone_no", ""), "photo": t.get("photo", "")})
    return out


def messages(r):
    tid = r.q.get("receiver_id")
    return [message_json(r, m) for m in sorted(r.student.get("messages", []), key=lambda m: m["created_at"])
            if m["teacher_id"] == tid]


def message_save(r):
    by(r.find("teachers"), "school_member_id", r.q.get("receiver_id"))
    if not r.q.get("message"):
        return {"error": "message is empty"}
    msgs = r.student.setdefault("messages", [])
    msgs.append({"id": next_id(msgs), "teacher_id": r.q["receiver_id"], "from": "student",
                 "message": r.q["message"], "created_at": now()})
    return {"success": "1", **message_json(r, msgs[-1])}


# ---- route table: (method, path under /api/) -> (handler, needs token) ----

ROUTES = {
    ("POST", "login"): (login, False),
    ("GET", "app/version"): (lambda r: {"teacher_recent_app_version": DATA["app_version"]}, False),
    ("GET", "image"): (image, False),
    ("POST", "fcm/save"): (fcm_save, True),
    ("GET", "fcm/_list"): (lambda r: r.student.get("fcm_tokens", []), True),
    ("GET", "notifications/_list"): (lambda r: r.find("notifications"), True),
    ("GET", "diary/_list"): (diary_list, True),
    ("GET", "diary/details"): (diary_detail, True),
    ("POST", "routine/details"): (routine, True),
    ("GET", "month/_list"): (lambda r: rows(r.find("attendance")), True),
    ("POST", "attendance/report"): (attendance_report, True),
    ("GET", "attendance/student_leave/_list"): (lambda r: rows(r.find("leaves")), True),
    ("POST", "attendance/student_leave/save"): (leave_save, True),
    ("GET", "subjectbyclass/_list"): (subjects, True),
    ("GET", "unit/_list"): (units, True),
    ("GET", "question/_list"): (questions, True),
    ("POST", "question/answer"): (score, True),
    ("GET", "billing/details"): (billing, True),
    ("GET", "receipt/details"): (receipt, True),
    ("GET", "report/student/fee-statement-pdf"): (fee_statement, True),
    ("GET", "calendar/_list"): (lambda r: r.find("calendar"), True),
    ("GET", "teacher/_list"): (lambda r: r.find("teachers"), True),
    ("GET", "exam/routine"): (lambda r: r.find("exam_routine"), True),
    ("GET", "message/_list"): (conversations, True),
    ("GET", "message/details"): (messages, True),
    ("POST", "message/save"): (message_save, True),
}
for _seg in LISTS:
    ROUTES[("GET", _seg + "/_list")] = (list_route(_seg), True)
    ROUTES[("GET", _seg + "/details")] = (detail_route(_seg), True)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")

    def serve(self, method):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if method == "POST":
            body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
            q.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        route = ROUTES.get((method, url.path[len("/api/"):].strip("/"))) if url.path.startswith("/api/") else None
        if route is None:
            return self.send(404, {"error": "not_found"})
        r = Req(q, (self.headers.get("Host") or "portal.example").split(":")[0])
        with LOCK:
            if route[1]:
                if r.token not in TOKENS:
                    return self.send(401, {"error": "invalid_token"})
                r.school, r.student = TOKENS[r.token]
                r.cls = r.school["classes"].get(r.student["class"], {})
            try:
                out = route[0](r)
            except NotFound:
                return self.send(404, {"error": "not_found"})
        self.send(200, out)

    def send(self, status, out):
        ctype, body = out if isinstance(out, tuple) else ("application/json", json.dumps(out).encode())
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port, data_file, pem = sys.argv[1:4]
    with open(data_file, encoding="utf-8") as f:
        DATA = json.load(f)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(pem)
    server = ThreadingHTTPServer(("127.0.0.1", int(port)), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
