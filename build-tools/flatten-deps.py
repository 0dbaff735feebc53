#!/usr/bin/env python3
"""Writes the flat dependency list for pom.xml: every AAR and jar that the given roots need,
highest version of each, as direct <dependency> entries with everything else excluded.
Maven puts no AAR on a class path and Google's POMs pin sibling versions, so the build lists
each artifact itself (see README, "Build").  Usage: flatten-deps.py roots.txt > deps.xml
roots.txt: one groupId:artifactId:version a line; '#' starts a comment."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/repository")
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib", "org.jetbrains.kotlin:kotlin-stdlib-common",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk7", "org.jetbrains.kotlin:kotlin-stdlib-jdk8",
        "org.jetbrains:annotations"}


def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try:
            with urllib.request.urlopen(f"{REPO}/{path}") as r:
                data = r.read()
        except Exception as e:
            sys.exit(f"{path}: {e}")
        with open(local, "wb") as f:
            f.write(data)
    return local


def served(g, a, v):
    """The version asked for, or the nearest one the registry serves (the next higher first)."""
    try:
        fetch(g, a, v, "pom")
        return v
    except SystemExit:
        pass
    with urllib.request.urlopen(f"{REPO}/{g.replace('.', '/')}/{a}/maven-metadata.xml") as r:
        versions = [e.text for e in strip(ET.fromstring(r.read())).iter("version")]
    stable = [x for x in versions if not re.search(r"[a-zA-Z]", x)]
    higher = sorted((x for x in stable if key(x) > key(v)), key=key)
    lower = sorted((x for x in stable if key(x) < key(v)), key=key, reverse=True)
    for cand in higher + lower:
        try:
            fetch(g, a, cand, "pom")
            print(f"<!-- {g}:{a}:{v} not served, {cand} taken -->", file=sys.stderr)
            return cand
        except SystemExit:
            continue
    sys.exit(f"{g}:{a}: no version served")


def strip(tree):
    for e in tree.iter():
        if "}" in e.tag:
            e.tag = e.tag.split("}", 1)[1]
    return tree


def key(v):
    return [int(p) if p.isdigit() else -1 for p in re.split(r"[.-]", v)]


pomcache = {}


def pom(g, a, v):
    if (g, a, v) not in pomcache:
        root = strip(ET.parse(fetch(g, a, v, "pom"))).getroot()
        props = {"project.version": v, "version": v, "project.groupId": g}
        parent = root.find("parent")
        pdeps = {}
        ptype = "jar"
        if parent is not None:
            pg, pa, pv = (parent.findtext(x) for x in ("groupId", "artifactId", "version"))
            pprops, pdm, _, _ = pom(pg, pa, pv)
            props.update(pprops)
            props["project.parent.version"] = pv
            pdeps.update(pdm)
        for p in root.findall("properties/*"):
            props[p.tag] = (p.text or "").strip()
        sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        dm = dict(pdeps)
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dm[(sub(d.findtext("groupId")), sub(d.findtext("artifactId")))] = sub(d.findtext("version"))
        deps = []
        for d in root.findall("dependencies/dependency"):
            scope = d.findtext("scope") or "compile"
            if scope not in ("compile", "runtime") or (d.findtext("optional") or "") == "true":
                continue
            dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
            dv = sub(d.findtext("version")) or dm.get((dg, da), "")
            dv = dv.strip("[]()").split(",")[0]
            deps.append((dg, da, dv))
        pomcache[(g, a, v)] = (props, dm, deps, root.findtext("packaging") or "jar")
    return pomcache[(g, a, v)]


def main():
    roots = [l.split("#")[0].strip() for l in open(sys.argv[1])]
    best, order, todo = {}, [], [tuple(r.split(":")) for r in roots if r]
    pinned = {(g, a) for g, a, v in todo}
    while todo:
        g, a, v = todo.pop(0)
        if f"{g}:{a}" in SKIP or not v:
            continue
        v = served(g, a, v)
        if (g, a) in best and ((g, a) in pinned and best[(g, a)] != v or key(best[(g, a)]) >= key(v)):
            continue
        best[(g, a)] = v
        if (g, a) not in order:
            order.append((g, a))
        todo.extend(pom(g, a, v)[2])
    for g, a in order:
        v = best[(g, a)]
        packaging = pom(g, a, v)[3]
        t = "aar" if packaging == "aar" else "jar"
        if t == "jar" and packaging not in ("jar", "bundle"):
            continue
        typ = "\n      <type>aar</type>" if t == "aar" else ""
        print(f"    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n"
              f"      <version>{v}</version>{typ}\n"
              f"      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n"
              f"    </dependency>")


main()
