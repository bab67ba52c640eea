#!/usr/bin/env python3
"""Makes the word data from Debian's word lists (packages wbritish and wamerican).

- src/main/res/raw/sow.bin (UK) and twl.bin (US): the tries Dictionary.loadtrie reads, as big-endian
  ints: each edge holds its letter in the low 5 bits, 0x40 where a word ends, 0x80 on the last edge
  of a node and the index of the child's first edge from bit 8 up (0: no child). Index 0 is unused,
  the root edge is the last of the count Dictionary reads, zeros pad between.
- src/main/assets/syfyb.db: the prebuilt database (schema, UK pools) that DBManager copies.
- src/main/assets/twl.json: the US pools that DBManager.putDataFromJsonTWL loads.
Words are lowercase a-z only; the pools hold POOL words of each length 3 to 9.
Run from the project folder: python3 tools/make_data.py
"""
import json, os, random, sqlite3, struct

POOL = 300
SCHEMA = """
CREATE TABLE words{s} (length INTEGER, word TEXT);
CREATE TABLE progress{s} (length INTEGER PRIMARY KEY, played TEXT, time INTEGER, count INTEGER);
CREATE TABLE level{s} (length INTEGER PRIMARY KEY, words TEXT DEFAULT '', played TEXT DEFAULT '',
  time INTEGER DEFAULT 0, found_positions TEXT DEFAULT '', skipped TEXT DEFAULT '',
  actual_skipped TEXT DEFAULT '', skipped_positions TEXT DEFAULT '', layout TEXT DEFAULT 'LINEAR',
  first_done INTEGER DEFAULT 0);
CREATE TABLE vocab{s} (length INTEGER PRIMARY KEY, words TEXT, count INTEGER);
"""


def read_words(path):
    with open(path, encoding="utf-8") as f:
        return sorted({w.strip() for w in f if w.strip().isascii() and w.strip().isalpha() and w.strip().islower()})


def trie_edges(words, count):
    """Builds a minimized trie of the words and lays its edges out as Dictionary reads them."""
    registry, root = {}, {}
    for w in words:
        node = root
        for c in w:
            node = node.setdefault(c, {})
        node["$"] = True

    def minimize(node):  # returns a canonical key per node; equal sub-tries share one node
        kids = tuple((c, minimize(n)) for c, n in sorted(node.items()) if c != "$")
        key = ("$" in node, kids)
        return registry.setdefault(key, key)

    top = minimize(root)
    edges, placed = [0], {}

    def place(key):  # index of the node's first edge
        if key in placed:
            return placed[key]
        kids = key[1]
        if not kids:
            return 0
        start = len(edges)
        placed[key] = start
        edges.extend([0] * len(kids))
        for i, (c, child) in enumerate(kids):
            value = (ord(c) - ord("a") + 1) | (0x40 if child[0] else 0) | (0x80 if i == len(kids) - 1 else 0)
            edges[start + i] = value | (place(child) << 8)
        return start

    import sys
    sys.setrecursionlimit(10000)
    first = place(top)
    if len(edges) >= count:
        raise SystemExit(f"{len(edges)} edges do not fit in {count}")
    edges += [0] * (count - 1 - len(edges))
    edges.append(first << 8)
    return edges


def pools(words):
    rng = random.Random(7)
    return {n: sorted(rng.sample([w for w in words if len(w) == n], POOL)) for n in range(3, 10)}


def main():
    uk, us = read_words("/usr/share/dict/british-english"), read_words("/usr/share/dict/american-english")
    for name, words, count in (("sow", uk, 184490), ("twl", us, 126697)):
        edges = trie_edges(words, count)
        with open(f"src/main/res/raw/{name}.bin", "wb") as f:
            f.write(struct.pack(f">{len(edges)}I", *edges))
    db = "src/main/assets/syfyb.db"
    if os.path.exists(db):
        os.remove(db)
    con = sqlite3.connect(db)
    con.executescript(SCHEMA.format(s="") + SCHEMA.format(s="_twl"))
    for s in ("", "_twl"):
        con.executemany(f"INSERT INTO level{s} (length) VALUES (?)", [(n,) for n in range(3, 10)])
    for n, ws in pools(uk).items():
        con.executemany("INSERT INTO words (length, word) VALUES (?, ?)", [(n, w) for w in ws])
    con.execute("PRAGMA user_version = 2")
    con.commit()
    con.close()
    with open("src/main/assets/twl.json", "w") as f:
        json.dump({str(n): ",".join(ws) for n, ws in pools(us).items()}, f)


if __name__ == "__main__":
    main()
