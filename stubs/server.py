#!/usr/bin/env python3
"""Stand-in for the app's server, for running and testing the app on this machine.

Answers the app's requests, GET /?method=NAME&param=value..., with a JSON object keyed by the
method name, computed from data.json beside this file: category and article pages, one article,
a user's appointments. Favorites are kept in memory while it runs; each statistics report is
printed as a line on its output. Picture URLs point back at this server, which serves the
placeholder PNGs of this folder.

Usage: python3 stubs/server.py [PORT]   (127.0.0.1, port 8765 by default)
"""
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
favorites = {}  # (userid, article id) -> favoritesid
lock = threading.Lock()


def one_page(items, q):
    """The page of items that page and pagesize ask for, with the total count."""
    page, size = int(q.get("page") or 1), int(q.get("pagesize") or 10)
    return items[(page - 1) * size:page * size], len(items)


class Handler(BaseHTTPRequestHandler):
    def picurl(self, name):
        return "http://%s/%s" % (self.headers["Host"], name) if name else ""

    def m_getpagecategorylist(self, q):
        parent = q.get("categoryid") or "0"
        found = [c for c in DATA["categories"] if str(c["parent"]) == parent]
        page, total = one_page(found, q)
        return {"getpagecategorylist": [{"id": c["id"], "name": c["name"], "picurl": self.picurl(c["pic"]),
                                         "showtype": c["showtype"]} for c in page], "totalcount": total}

    def m_getpagelist(self, q):
        found = [a for a in DATA["articles"] if str(a["category"]) == q.get("categoryid")]
        page, total = one_page(found, q)
        return {"getpagelist": [{"id": a["id"], "title": a["title"], "picurl": self.picurl(a["pic"]),
                                 "time": a["time"]} for a in page], "totalcount": total}

    def article(self, q):
        return next((a for a in DATA["articles"] if str(a["id"]) == q.get("id")), None)

    def m_showpageinfo(self, q):
        a = self.article(q)
        if a is None:
            return None
        return {"showpageinfo": {"id": a["id"], "title": a["title"], "picurl": self.picurl(a["pic"]),
                                 "time": a["time"], "content": a["content"]}}

    def m_savefavorite(self, q):
        key = (q.get("userid"), q.get("id"))
        with lock:
            if self.article(q) is None:
                return {"savefavorite": {"result": "No such article"}}
            if key in favorites:
                return {"savefavorite": {"result": "Already in your favorites"}}
            favorites[key] = len(favorites) + 1
            return {"savefavorite": {"result": "succeed", "favoritesid": favorites[key]}}

    def m_getappointmentlist(self, q):
        return {"getappointmentlist": [{k: a[k] for k in ("name", "remark", "time", "content", "status")}
                                       for a in DATA["appointments"] if str(a["userid"]) == q.get("userid")]}

    def m_statistics(self, q):
        fields = [q.get(k, "") for k in ("action", "module", "id", "info", "title")]
        print("statistics", *fields, sep="\t", flush=True)
        return {"statistics": {"result": "succeed"}}

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.endswith(".png"):
            path = os.path.join(HERE, os.path.basename(url.path))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.answer(200, f.read(), "image/png")
            return self.answer(404, b"no such picture", "text/plain")
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        method = getattr(self, "m_" + q.get("method", ""), None)
        try:
            result = method(q) if method else None
        except ValueError:
            return self.answer(400, b'{"error":"bad parameter"}', "application/json")
        if result is None:
            return self.answer(404, b'{"error":"no such method or id"}', "application/json")
        self.answer(200, json.dumps(result, ensure_ascii=False).encode("utf-8"), "application/json")

    def answer(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind + ("; charset=utf-8" if kind.endswith("json") else ""))
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("serving on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
