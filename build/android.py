#!/usr/bin/env python3
"""Android steps of the Maven build, run in generate-sources (see pom.xml).

- unpacks every resolved AAR and puts its classes on the main or test class path;
- mends what Debian's aapt 1 rejects in the libraries' resources;
- runs aapt once for the app and every library package: R classes and target/resources.ap_;
- writes the properties that tell Robolectric where the manifest and resources are.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.telrenor.esp"


def paths(name):
    f = os.path.join(T, name)
    return [p for p in open(f).read().strip().split(os.pathsep) if p] if os.path.exists(f) else []


def unpack(aar, classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aars", name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, "res"))
        open(os.path.join(out, ".done"), "w").close()
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    # Kotlin finds a library's top-level functions (viewModelScope ...) through its .kotlin_module
                    if (n.endswith(".class") and not n.startswith("META-INF/")) or n.endswith(".kotlin_module"):
                        z.extract(n, classes)
    return out


def fix_res(res):
    if not os.path.isdir(res):
        return
    # aapt 1 knows API 29: folders for API 30 and later go.
    for d in os.listdir(res):
        if re.search(r"-v(3[0-9]|4[0-9])$", d):
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                     lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0)), new)
        # The styleable keeps its field name through a local attr.
        new = new.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        if os.path.basename(os.path.dirname(f)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def package_of(aar_dir):
    m = re.search(r'package="([^"]+)"', open(os.path.join(aar_dir, "AndroidManifest.xml")).read())
    return m.group(1)


def main():
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    main_aars = paths("aars-main.txt")
    test_only = [a for a in paths("aars-test.txt") if a not in main_aars]
    libs = [unpack(a, classes) for a in main_aars]
    for a in test_only:
        unpack(a, test_classes)

    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra, res_dirs = [], []
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            res_dirs += ["-S", os.path.join(lib, "res")]
        rtxt = os.path.join(lib, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = package_of(lib)
            if pkg not in extra:
                extra.append(pkg)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
           "-S", "src/main/res"] + res_dirs + [
           "--extra-packages", ":".join(extra), "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    subprocess.run(cmd, check=True)

    # aapt writes a full copy of the app's R for each library package; each library R instead
    # inherits the app R's fields, which keeps the libraries' bytecode working.
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r).read()
    open(app_r, "w").write(text.replace("public static final class", "public static class"))
    kinds = re.findall(r"public static final class (\w+) \{", text)
    for pkg in extra:
        if pkg == APP_PACKAGE:
            continue
        body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        open(os.path.join(gen, *pkg.split("."), "R.java"), "w").write(
            f"package {pkg};\n\npublic final class R {{\n{body}}}\n")

    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={T}/resources.ap_\n"
                f"android_custom_package={APP_PACKAGE}\n")


main()
