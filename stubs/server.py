#!/usr/bin/env python3
"""Replacement for NineSell's goods/API server (goods.example:10086, api.example:10086), which
can't be had. stubs/hosts points both names at this machine for the app's JVM.

The app posts forms (method, version, data) and the server answers by method:
  productInfo  data {"price": sort code, "type": category id}: {"response": [goods]} of that
               category from goods.json, ordered by the code (1 price high to low, 2 price low to
               high, 3 newest first, 4 most sold first)
  checkVersion hasNewVersion "1" with downLoadUrl when --latest is newer than the request's
               version, else "0"
  viewItem     data {"id"}: counts the views of each goods id
  tokenInfo    data {"token"}: keeps the token
GET (and POST) of /images/<name>.png and /nineUpdate.apk serve the files beside this one.
Each request it handles is printed.

    python3 stubs/server.py --latest 1.4 [--port 10086]
"""
import argparse
import json
import os
from collections import Counter
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "goods.json"), encoding="utf-8") as f:
    GOODS = json.load(f)
SORTS = {
    "1": (lambda g: float(g["discount"]), True),
    "2": (lambda g: float(g["discount"]), False),
    "3": (lambda g: (g["isNew"] == "1", int(g["id"])), True),
    "4": (lambda g: int(g["numbers"]), True),
}
FILES = {"/images/" + name: os.path.join(HERE, "images", name) for name in os.listdir(os.path.join(HERE, "images"))}
FILES["/nineUpdate.apk"] = os.path.join(HERE, "nineUpdate.apk")
VIEWS = Counter()
TOKENS = set()


def version_key(version):
    return tuple(int(part) for part in version.split("."))


class Handler(BaseHTTPRequestHandler):
    latest = None

    def do_GET(self):
        self.send_file()

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        if self.path in FILES:
            self.send_file()
            return
        form = {key: values[0] for key, values in parse_qs(body).items()}
        method = form.get("method")
        print("POST", method, form.get("data", ""), flush=True)
        answer = getattr(self, "method_%s" % method, None)
        if answer is None:
            self.send_error(404, "unknown method")
            return
        self.send_body(json.dumps(answer(form, json.loads(form.get("data", "{}"))), ensure_ascii=False).encode("utf-8"),
                       "application/json; charset=utf-8")

    def method_productInfo(self, form, data):
        key, descending = SORTS[data["price"]]
        goods = [g for g in GOODS if g["type"] == data["type"]]
        return {"response": sorted(goods, key=key, reverse=descending)}

    def method_checkVersion(self, form, data):
        answer = {"method": "checkVersion", "hasNewVersion": "0", "version": self.latest}
        if version_key(self.latest) > version_key(form["version"]):
            answer["hasNewVersion"] = "1"
            answer["downLoadUrl"] = "http://%s/nineUpdate.apk" % self.headers["Host"]
        return answer

    def method_viewItem(self, form, data):
        VIEWS[data["id"]] += 1
        return {"method": "viewItem", "id": data["id"], "views": VIEWS[data["id"]]}

    def method_tokenInfo(self, form, data):
        TOKENS.add(data["token"])
        return {"method": "tokenInfo", "token": data["token"], "tokens": len(TOKENS)}

    def send_file(self):
        print(self.command, self.path, flush=True)
        if self.path not in FILES:
            self.send_error(404)
            return
        with open(FILES[self.path], "rb") as f:
            self.send_body(f.read(), "image/png" if self.path.endswith(".png") else "application/octet-stream")

    def send_body(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Stand-in for NineSell's goods/API server")
    parser.add_argument("--latest", required=True, help="the newest app version, e.g. 1.4")
    parser.add_argument("--port", type=int, default=10086)
    options = parser.parse_args()
    Handler.latest = options.latest
    ThreadingHTTPServer(("127.0.0.1", options.port), Handler).serve_forever()
