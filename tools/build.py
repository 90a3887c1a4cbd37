#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar-files: its classes go to
   target/classes, its res/ is rewritten so that Debian's aapt v1 (framework-res of API 29) reads it.
2. Runs aapt once for the app and every AAR package: R.java with one set of ids, and the resource
   apk that Robolectric loads (named in com/android/tools/test_config.properties).
3. Copies src/main/java into target/generated-sources/app, leaving out the first-commit files that
   tools/excluded.txt names (the files that do not compile yet).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "nl.garlatro.app"
EXTRA_APP_PACKAGES = ["nl.garlatro"]


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


def rewrite_values(text, known_attrs, macros):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>", lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
    text = re.sub(r"<dimen(\s+name=\"[^\"]+\")>([^<]*%)</dimen>", r'<item type="dimen"\1 format="fraction">\2</item>', text)

    def styleable(m):
        seen, lines = set(), []
        for attr in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)", m.group(2), re.S):
            a = attr.group(0)
            name = re.search(r"name=\"([^\"]+)\"", a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:") and name[8:] not in known_attrs:
                a = '<attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension"/>' % name[8:]
            lines.append(a)
        return m.group(1) + "\n".join(lines) + "</declare-styleable>"
    return re.sub(r"(<declare-styleable[^>]*[^/]>)(.*?)</declare-styleable>", styleable, text, flags=re.S)


def rewrite_res(res, known_attrs):
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>", open(f, encoding="utf-8").read()):
            macros[name] = value.strip()
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            new = rewrite_values(new, known_attrs, macros)
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(TARGET, "aar-files", "*.aar")))
    known = None
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aars", name)
        if not os.path.exists(os.path.join(out, ".done")):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for e in z.namelist():
                            if e.endswith(".class") and "module-info" not in e and not e.startswith("META-INF/versions"):
                                z.extract(e, classes)
            if os.path.isdir(os.path.join(out, "res")):
                known = known or framework_attrs()
                rewrite_res(os.path.join(out, "res"), known)
            open(os.path.join(out, ".done"), "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r"package=\"([^\"]+)\"", manifest).group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return packages, res_dirs


def run_aapt(packages, res_dirs):
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(os.path.join(TARGET, "robolectric"), exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    apk = os.path.join(TARGET, "robolectric", "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = sorted(set(p for p in packages if p != APP_PACKAGE) | set(EXTRA_APP_PACKAGES))
    cmd += ["--extra-packages", ":".join(extra), "-J", r_dir, "-F", apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    # The app has a package named "fonts", so target/classes/fonts would stand where Robolectric's native
    # runtime looks for its "fonts/" resource; a copy of the runtime's fonts in the test resources comes first.
    jar = [j for j in open(os.path.join(TARGET, "classpath.txt")).read().strip().split(":") if "nativeruntime-dist-compat" in j]
    with zipfile.ZipFile(jar[0]) as z:
        if os.path.isdir(os.path.join(TARGET, "generated-test-resources", "fonts")):
            return
        for e in z.namelist():
            if e.startswith("fonts/") and not e.endswith("/"):
                z.extract(e, os.path.join(TARGET, "generated-test-resources", "fonts"))


def copy_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "generated-sources", "app")
    excluded = set(l.strip() for l in open(os.path.join(ROOT, "tools", "excluded.txt"))
                   if l.strip() and not l.startswith("#"))
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel not in excluded:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(out, rel))


def progress():
    """Prints how many first-commit files the build takes in, and how many javac errors all of
    src/main/java would still give (the progress figure; it never fails the build)."""
    first = subprocess.run(["git", "ls-tree", "-r", "--name-only", "863f4fdb35da1c17aadd8e76bc110378fa7536dd", "src/main/java"],
                           cwd=ROOT, capture_output=True, text=True).stdout.split()
    excluded = set(l.strip() for l in open(os.path.join(ROOT, "tools", "excluded.txt")) if not l.startswith("#"))
    built = [f for f in first if f[len("src/main/java/"):] not in excluded]
    sources = [os.path.join(d, f) for top in ("src/main/java", "stubs/android", "target/generated-sources/r")
               for d, _, files in os.walk(os.path.join(ROOT, top)) for f in files if f.endswith(".java")]
    classpath = open(os.path.join(TARGET, "classpath.txt")).read().strip()
    out = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-d", os.path.join(TARGET, "progress"),
                          "-cp", os.path.join(TARGET, "classes") + ":" + classpath] + sources,
                         cwd=ROOT, capture_output=True, text=True).stderr
    errors = len(re.findall(r"^\S+\.java:\d+: error:", out, re.M))
    open(os.path.join(TARGET, "progress-errors.txt"), "w").write(out)
    print("first-commit files built: %d of %d; compile errors left in the rest: %d" % (len(built), len(first) or 374, errors))


if __name__ == "__main__":
    if sys.argv[1:] == ["progress"]:
        progress()
    else:
        run_aapt(*unpack_aars())
        copy_sources()
