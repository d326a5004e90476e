#!/usr/bin/env python3
"""Prepares the Android build that Maven then compiles: run by the pom as prepare.py <project dir> <target dir>.

1. Copies src/main/java to <target>/app-src, less the files in build/excluded.txt (first-commit files that
   don't compile yet, one path a line relative to src/main/java, the reason behind a '#').
2. Unpacks each AAR that Maven copied to <target>/aar-files: its classes (classes.jar, libs/*.jar) go into
   <target>/classes, so that they are on every class path; its res/ and manifest stay in <target>/aar/<name>.
3. Makes R.java and the resource APK with Debian's aapt from src/main/res and the libraries' res/. aapt
   (aapt1) does not read some newer library syntax, so each library's res/ is copied with those forms mended.
4. Writes the config that Robolectric reads from the test class path.
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = (os.path.abspath(p) for p in sys.argv[1:3])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

src = os.path.join(base, 'src/main/java')
out = os.path.join(target, 'app-src')
excluded = set()
with open(os.path.join(base, 'build/excluded.txt'), encoding='utf-8') as fh:
    for line in fh:
        path = line.split('#', 1)[0].strip()
        if path:
            excluded.add(path)
shutil.rmtree(out, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in excluded:
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))

aar_dir = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
aar_files = os.path.join(target, 'aar-files')
for f in sorted(os.listdir(aar_files)):
    lib = os.path.join(aar_dir, f[:-4])
    if os.path.isdir(lib) and os.path.getmtime(lib) >= os.path.getmtime(os.path.join(aar_files, f)):
        continue
    shutil.rmtree(lib, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aar_files, f)) as aar:
        for name in aar.namelist():
            if name == 'AndroidManifest.xml' or name.startswith('res/'):
                aar.extract(name, lib)
            elif name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(aar.open(name)) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('.kotlin_module'):
                            # Kotlin finds top-level functions through these; names may repeat across AARs.
                            module = os.path.join(classes, 'META-INF', f[:-4] + '-' + os.path.basename(entry))
                            os.makedirs(os.path.dirname(module), exist_ok=True)
                            with open(module, 'wb') as fh:
                                fh.write(jar.read(entry))
                        elif entry.endswith('.class') or (not entry.endswith('/') and not entry.startswith('META-INF/')):
                            jar.extract(entry, classes)
    os.makedirs(lib, exist_ok=True)

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def sanitize(text):
    # A format on an android: attr inside a declare-styleable, android:lStar and macros are newer than aapt.
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<item name="android:lStar"[^<]*</item>', '', text)
    # The framework here predates android:lStar; a local attr keeps the R.styleable field the code reads.
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'\s*<macro [^>]*>.*?</macro>', '', text, flags=re.S)
    # Forward @id/ references (material) are declared with @+id/.
    text = re.sub(r'"@id/', '"@+id/', text)
    return text


packages, res_dirs = [], []
for name in sorted(os.listdir(aar_dir)):
    lib = os.path.join(aar_dir, name)
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    if package not in packages:
        packages.append(package)
    src = os.path.join(lib, 'res')
    if not os.path.isdir(src):
        continue
    dst = os.path.join(target, 'aar-res', name)
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        out = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out, exist_ok=True)
        for f in files:
            if f.endswith('.xml'):
                with open(os.path.join(root, f), encoding='utf-8') as fh:
                    text = sanitize(fh.read())
                with open(os.path.join(out, f), 'w', encoding='utf-8') as fh:
                    fh.write(text)
            else:
                shutil.copy(os.path.join(root, f), out)
    res_dirs.append(dst)

gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
# The app's assets merged with each AAR's assets (libphonenumber reads its metadata from there).
assets = os.path.join(target, 'merged-assets')
shutil.rmtree(assets, ignore_errors=True)
shutil.copytree(os.path.join(base, 'src/main/assets'), assets)
for f in sorted(os.listdir(aar_files)):
    with zipfile.ZipFile(os.path.join(aar_files, f)) as aar:
        for name in aar.namelist():
            out = os.path.join(assets, name[len('assets/'):])
            if name.startswith('assets/') and not name.endswith('/') and not os.path.exists(out):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as fh:
                    fh.write(aar.read(name))
app_package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
extra = [p for p in packages if p != app_package]
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', FRAMEWORK,
       '-S', os.path.join(base, 'src/main/res')]
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-A', assets, '-m', '-J', gen, '--extra-packages', ':'.join(extra), '-F', apk]
if subprocess.run(cmd).returncode:
    sys.exit('aapt failed on the resources above')

config = os.path.join(target, 'test-config', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
    fh.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
             f'android_merged_assets={assets}\nandroid_custom_package={app_package}\n')
