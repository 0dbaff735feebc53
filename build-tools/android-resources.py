#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
classes on the class path (merged into target/classes), and runs aapt on the app's manifest and
resources with every AAR's resources, writing the R classes (target/generated-sources/r), the
resource package target/resources.ap_ and the properties through which Robolectric finds them."""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = "src/main/AndroidManifest.xml"


def fix_values(path, framework_attrs):
    """aapt1 reads resources made for aapt2 once these are rewritten."""
    s = open(path, encoding="utf-8").read()
    o = s
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)

    def styleable(m):
        body, seen, out = re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S), set(), []
        for a in re.finditer(r'<attr\b(?:[^>]*/>|[^>]*[^/]>.*?</attr>)', body, re.S):
            t = a.group(0)
            n = re.search(r'name="([^"]+)"', t).group(1)
            if n in seen:
                continue
            seen.add(n)
            if n.startswith("android:"):
                if n[8:] not in framework_attrs:
                    continue
                t = re.sub(r'\s+format="[^"]*"', "", t)
            out.append(t)
        return m.group(1) + "\n".join(out) + "</declare-styleable>"
    s = re.sub(r'(<declare-styleable\b[^>]*[^/]>)(.*?)</declare-styleable>', styleable, s, flags=re.S)
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
               r'<item name="\1" type="dimen" format="fraction">\2%</item>', s)
    s = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
               lambda m: m.group(0) if m.group(1) in framework_attrs else "", s, flags=re.S)
    if s != o:
        open(path, "w", encoding="utf-8").write(s)


def fix_xml(path, framework_attrs):
    s = open(path, encoding="utf-8").read()
    o = s
    s = s.replace('"@id/', '"@+id/')
    s = re.sub(r'\s+android:(\w+)="[^"]*"',
               lambda m: m.group(0) if m.group(1) in framework_attrs else "", s)
    if s != o:
        open(path, "w", encoding="utf-8").write(s)


def keep(name):
    """Classes and Kotlin module files (Kotlin finds top-level functions through them)."""
    return not name.startswith("META-INF/") or name.endswith(".kotlin_module")


def framework_attr_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def main():
    aars = sorted(glob.glob(f"{TARGET}/aars/*.aar"))
    stamp = f"{TARGET}/aar/.stamp"
    fresh = not os.path.exists(stamp) or open(stamp).read() != "\n".join(aars)
    res_dirs, packages = [], []
    attrs = framework_attr_names() if fresh else set()
    os.makedirs(f"{TARGET}/classes/META-INF/services", exist_ok=True)
    for aar in aars:
        d = f"{TARGET}/aar/{os.path.basename(aar)[:-4]}"
        if fresh:
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            for jar in [f"{d}/classes.jar"] + glob.glob(f"{d}/libs/*.jar"):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(f"{TARGET}/classes", [n for n in z.namelist() if keep(n)])
                        for n in z.namelist():
                            if n.startswith("META-INF/services/") and not n.endswith("/"):
                                with open(f"{TARGET}/classes/{n}", "ab") as f:
                                    f.write(z.read(n) + b"\n")
            for f in glob.glob(f"{d}/res/**/*.xml", recursive=True):
                folder = os.path.basename(os.path.dirname(f))
                if re.search(r"-v(3[0-9])\b", folder):
                    shutil.rmtree(os.path.dirname(f), ignore_errors=True)
                elif folder.startswith("values"):
                    fix_values(f, attrs)
                else:
                    fix_xml(f, attrs)
        if os.path.isdir(f"{d}/res") and os.listdir(f"{d}/res"):
            res_dirs.append(f"{d}/res")
        m = re.search(r'package="([^"]+)"', open(f"{d}/AndroidManifest.xml", encoding="utf-8").read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    if fresh:
        open(stamp, "w").write("\n".join(aars))
    manifest = open(MANIFEST, encoding="utf-8").read()
    own = re.search(r'package="([^"]+)"', manifest).group(1)
    extra = [p for p in packages + ["de.dallavex.auto", "de.dallavex.identityvideo.sdk"] if p != own]
    gen = f"{TARGET}/generated-sources/r"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-S", "src/main/res"]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(extra), "-J", gen,
            "-F", f"{TARGET}/resources.ap_"]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-20000:])
    cfg = f"{TARGET}/test-classes/com/android/tools"
    os.makedirs(cfg, exist_ok=True)
    root = os.getcwd()
    with open(f"{cfg}/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={root}/{MANIFEST}\n")
        f.write(f"android_merged_assets={root}/src/main/assets\n")
        f.write(f"android_resource_apk={root}/{TARGET}/resources.ap_\n")
        f.write(f"android_custom_package={own}\n")


main()
