#!/usr/bin/env python3
"""Build step run by Maven before compiling (see pom.xml): python3 build/prepare.py TARGET_DIR PARTS

1. Copies the files that are in (build/parts/*.txt; PARTS=all takes every file, PARTS=a,b the lists a.txt and
   b.txt alone; `in` every list; a name holding a / is a list file elsewhere) to TARGET/in/java.
2. Unpacks every AAR's classes.jar and libs/*.jar (TARGET/aar, copied there by maven-dependency-plugin) into
   TARGET/classes, which Maven puts on the compile and test class paths: FlexibleAdapter's Java 21 class files are marked Java 17, and material-dialogs'
   support-library references are pointed at their androidx classes.
3. Compiles src/main/res with the libraries' res/ through Debian's aapt (-I framework-res.apk, API 29) after
   the edits that aapt 10 needs, writes R for the app's packages and for each library (filtered by its R.txt)
   to TARGET/generated-sources/r, and the resource package and test config that Robolectric loads.
"""
import glob
import hashlib
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
PARTS = sys.argv[2] if len(sys.argv) > 2 else 'in'
SRC = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.lorvirio.alarmmobile.android'
# Packages of the project's own code that import an R class of their own name.
OWN_R_PACKAGES = ['com.lorvirio.alarmmobile.commonui', 'com.lorvirio.alarmmobile.core', 'com.lorvirio.alarmmobile.barcode',
                  'com.lorvirio.alarmmobile.analytics', 'com.lorvirio.alarmmobile.notification']
SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/content/res/ResourcesCompat', 'androidx/core/content/res/ResourcesCompat'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/graphics/drawable/DrawableCompat', 'androidx/core/graphics/drawable/DrawableCompat'),
    ('android/support/v4/graphics/ColorUtils', 'androidx/core/graphics/ColorUtils'),
    ('android/support/v4/util/', 'androidx/collection/'),
    ('android/support/v4/view/animation/PathInterpolatorCompat', 'androidx/core/view/animation/PathInterpolatorCompat'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/v7/widget/LinearLayoutManager', 'androidx/recyclerview/widget/LinearLayoutManager'),
    ('android/support/v7/widget/GridLayoutManager', 'androidx/recyclerview/widget/GridLayoutManager'),
    ('android/support/v7/widget/', 'androidx/appcompat/widget/'),
    ('android/support/v7/content/res/', 'androidx/appcompat/content/res/'),
    ('android/support/v4/widget/', 'androidx/core/widget/'),
]


def write_if_changed(path, data):
    if os.path.exists(path) and open(path, 'rb').read() == data:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def copy_sources():
    wanted = set()
    if PARTS == 'all':
        for d, _, fs in os.walk(SRC):
            wanted.update(os.path.relpath(os.path.join(d, f), SRC) for f in fs)
    else:
        names = PARTS.split(',')
        extra = [n for n in names if '/' in n]  # a path: a scratch list outside build/parts
        for part in sorted(glob.glob(os.path.join(ROOT, 'build/parts/*.txt'))) + extra:
            if 'in' not in names and part not in extra and os.path.basename(part)[:-4] not in names:
                continue
            for line in open(part, encoding='utf-8'):
                line = line.split('#', 1)[0].strip()
                if not line:
                    continue
                if line.endswith('/'):
                    for d, _, fs in os.walk(os.path.join(SRC, line)):
                        wanted.update(os.path.relpath(os.path.join(d, f), SRC) for f in fs)
                elif os.path.isfile(os.path.join(SRC, line)):
                    wanted.add(line)
                else:
                    sys.exit(f'{part}: no file {line}')
    # the R$*.java excerpts are a second copy of R: their ids live on in res/values/public.xml
    wanted = {w for w in wanted if w.endswith(('.kt', '.java')) and not os.path.basename(w).startswith('R$')}
    out = os.path.join(TARGET, 'in/java')
    for d, _, fs in os.walk(out):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), out)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for w in wanted:
        write_if_changed(os.path.join(out, w), open(os.path.join(SRC, w), 'rb').read())
    print(f'prepare: {len(wanted)} source files in')


def remap_constant_pool(data):
    """Rewrites the UTF-8 constants of a class file with SUPPORT_TO_ANDROIDX."""
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k = [data[:10]], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for old, new in SUPPORT_TO_ANDROIDX:
                s = s.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    out.append(data[i:])
    return b''.join(out)


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(TARGET, 'aar/*.aar')))
    stamp = hashlib.sha1('\n'.join(os.path.basename(a) for a in aars).encode()).hexdigest()
    classes = os.path.join(TARGET, 'classes')
    stamp_file = os.path.join(TARGET, 'aar-classes.stamp')
    libs = {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(TARGET, 'aar-x', name)
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
        libs[name] = d
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
        return libs
    seen = set()
    for name, d in libs.items():
        for jar in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs/*.jar'))):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for e in z.infolist():
                    if e.is_dir() or e.filename in seen or e.filename.startswith('META-INF/') and \
                            e.filename.endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                        continue
                    seen.add(e.filename)
                    data = z.read(e)
                    if e.filename.endswith('.class'):
                        if name.startswith('flexible-adapter') and data[6:8] == b'\x00\x41':
                            data = data[:6] + b'\x00\x3d' + data[8:]
                        if name.startswith(('core-0.9', 'library-1.4')):
                            data = remap_constant_pool(data)
                    write_if_changed(os.path.join(classes, e.filename), data)
    open(stamp_file, 'w').write(stamp)
    return libs


def fix_library_res(root):
    """The edits that let aapt 10 with framework-res (API 29) compile the libraries' res/."""
    attrs_file = os.path.join(TARGET, 'api29_public_attrs.txt')
    if not os.path.exists(attrs_file):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x[4-7c-f]', dump)))
        open(attrs_file, 'w').write('\n'.join(names))
    pubattr = set(open(attrs_file).read().split())
    macros = {}
    for f in glob.glob(f'{root}/*/res/values*/*.xml'):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for d in glob.glob(f'{root}/*/res/*'):
        vs = [int(p[1:]) for p in os.path.basename(d).split('-')[1:] if re.fullmatch(r'v\d+', p)]
        if vs and max(vs) > 29:
            shutil.rmtree(d)

    def dropattr(m):
        return '' if m.group(1) not in pubattr else m.group(0)

    def dedupe(m):
        seen, out = set(), []
        for part in re.split(r'(?=<attr )', m.group(2)):
            n = re.match(r'<attr name="([^"]+)"', part)
            if n and n.group(1) in seen:
                part = re.sub(r'^<attr name="[^"]+"\s*/>|^<attr name="[^"]+"[^>]*>.*?</attr>', '', part, count=1,
                              flags=re.S)
            elif n:
                seen.add(n.group(1))
            out.append(part)
        return m.group(1) + ''.join(out) + m.group(3)

    ids = set()
    for f in glob.glob(f'{root}/*/res/**/*.xml', recursive=True):
        t = o = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
        for _ in range(3):
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<dimen name="([^"]+)">(\s*-?[0-9.]+%p?\s*)</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>', dropattr, t)
        t = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)">[^<]*</item>', dropattr, t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[A-Za-z0-9_]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr name="(android:[A-Za-z0-9_]+)" format="[^"]*"', r'<attr name="\1"', t)
        t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, t, flags=re.S)
        t = t.replace('android.support.v7.widget.', 'androidx.appcompat.widget.') \
            .replace('androidx.appcompat.widget.RecyclerView', 'androidx.recyclerview.widget.RecyclerView')
        if t != o:
            open(f, 'w', encoding='utf-8').write(t)
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', t))
    os.makedirs(f'{root}/00_ids/res/values', exist_ok=True)
    open(f'{root}/00_ids/res/values/ids.xml', 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')


def compile_resources(libs):
    res_root = os.path.join(TARGET, 'res-lib')
    app_res = os.path.join(ROOT, 'src/main/res')
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    inputs = sorted(glob.glob(os.path.join(app_res, '**'), recursive=True)) + [manifest, __file__]
    stamp = hashlib.sha1(b''.join(open(f, 'rb').read() for f in inputs if os.path.isfile(f)) +
                         '\n'.join(sorted(libs)).encode()).hexdigest()
    gen = os.path.join(TARGET, 'generated-sources/r')
    stamp_file = os.path.join(TARGET, 'resources.stamp')
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
        return
    shutil.rmtree(res_root, ignore_errors=True)
    lib_packages = {}
    for name, d in sorted(libs.items()):
        if os.path.isdir(os.path.join(d, 'res')):
            shutil.copytree(os.path.join(d, 'res'), os.path.join(res_root, name, 'res'))
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
        if m and os.path.exists(os.path.join(d, 'R.txt')):
            lib_packages[name] = m.group(1)
    fix_library_res(res_root)
    shutil.rmtree(gen, ignore_errors=True)
    raw = os.path.join(TARGET, 'r-raw')
    shutil.rmtree(raw, ignore_errors=True)
    os.makedirs(raw)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-J', raw, '-M', manifest,
           '-I', FRAMEWORK, '-S', app_res, '-S', os.path.join(res_root, '00_ids/res')]
    for name in sorted(os.listdir(res_root)):
        if name != '00_ids':
            cmd += ['-S', os.path.join(res_root, name, 'res')]
    cmd += ['-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    r_java = open(os.path.join(raw, *APP_PACKAGE.split('.'), 'R.java'), encoding='utf-8').read()
    write_if_changed(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'), r_java.encode())
    for pkg in OWN_R_PACKAGES:
        write_if_changed(os.path.join(gen, *pkg.split('.'), 'R.java'),
                         r_java.replace(f'package {APP_PACKAGE};', f'package {pkg};', 1).encode())
    # each library's R holds the fields of its R.txt, with the app's values
    values = {}
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', r_java, re.S):
        for m in re.finditer(r'public static (?:final )?(int\[\]|int) (\w+)\s*=\s*(\{.*?\}|[^;]+);', body, re.S):
            values[(cls, m.group(2))] = (m.group(1), m.group(3))
    for name, pkg in lib_packages.items():
        if pkg == APP_PACKAGE:
            continue
        fields = {}
        for line in open(os.path.join(libs[name], 'R.txt'), encoding='utf-8'):
            p = line.split()
            if len(p) >= 3 and (p[1], p[2]) in values:
                fields.setdefault(p[1], []).append(p[2])
        if pkg == 'androidx.core' and ('styleable', 'ColorStateListItem_lStar') in values:
            values[('styleable', 'ColorStateListItem_android_lStar')] = values[('styleable', 'ColorStateListItem_lStar')]
            fields.setdefault('styleable', []).append('ColorStateListItem_android_lStar')
        java = [f'package {pkg};\n\npublic final class R {{']
        for cls in sorted(fields):
            java.append(f'  public static final class {cls} {{')
            for f in sorted(set(fields[cls])):
                t, v = values[(cls, f)]
                java.append(f'    public static {t} {f} = {v};')
            java.append('  }')
        java.append('}\n')
        write_if_changed(os.path.join(gen, *pkg.split('.'), 'R.java'), '\n'.join(java).encode())
    config = os.path.join(TARGET, 'test-config/com/android/tools/test_config.properties')
    write_if_changed(config, (f'android_merged_manifest={manifest}\n'
                              f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
                              f'android_merged_assets={os.path.join(ROOT, "src/main/assets")}\n'
                              f'android_custom_package={APP_PACKAGE}\n').encode())
    open(stamp_file, 'w').write(stamp)


if __name__ == '__main__':
    copy_sources()
    compile_resources(unpack_aars())
