#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v1) and writes R and Robolectric's test config.

aapt v1 cannot read some constructs of newer library resources, so each AAR's res/ is copied
with plain rewrites first (see the README, "Build"). Usage: resources.py <project dir> | resources.py unpack <AAR folder> <out folder>
"""
import glob, os, re, shutil, subprocess, sys

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
libres = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'app.ap_')
framework = '/usr/share/android-framework-res/framework-res.apk'
# The packages the code imports R from: all are the app's one resource table.
app_packages = ['com.ixrozo.scanner.identify', 'com.ixrozo.scanner.ixrozo', 'com.ixrozo.pay',
                'com.base.subscribe', 'com.callaren.phonelogin', 'com.talmevan.kitcommon',
                'com.tools.pay', 'com.tools.pay.honor', 'app.mutiscanner']


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'<macro\s+name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def styleable(m):
        return re.sub(r'<attr\s[^>]*name="android:[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(src, dst, ids):
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)(-|$)', folder)
        if v and int(v.group(1)) > 29:
            continue
        for f in glob.glob(os.path.join(src, folder, '*')):
            out = os.path.join(dst, folder, os.path.basename(f))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith('.xml'):
                text = open(f, encoding='utf-8').read()
                ids.update(re.findall(r'@\+id/([\w.]+)', text))
                text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                open(out, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy(f, out)


def pinned_ids():
    """(type, name) -> id of the first commit's R classes, whose numbers the code also uses bare."""
    java = os.path.join(base, 'src', 'main', 'java')
    ids = {}
    for f in glob.glob(os.path.join(java, 'com', 'ixrozo', 'scanner', 'R$*.java')):
        kind = f.split('$')[1][:-5]
        for name, value in re.findall(r'int (\w+) = (0x[0-9A-Fa-f]+|\d+);', open(f).read()):
            ids[(kind, name)] = int(value, 0)
    kind = None
    for line in open(os.path.join(java, 'com', 'ixrozo', 'pay', 'R.java')):
        m = re.search(r'static final class (\w+)', line)
        kind = m.group(1) if m else kind
        m = re.search(r'int (\w+) = (0x[0-9A-Fa-f]+|\d+);', line)
        if m:
            ids.setdefault((kind, m.group(1)), int(m.group(2), 0))
    return ids


def defined(res):
    """(type, name) of every resource that the app's res/ defines."""
    names = set()
    for folder in os.listdir(res):
        kind = folder.split('-')[0]
        for f in glob.glob(os.path.join(res, folder, '*')):
            name = os.path.basename(f).split('.')[0]
            if kind != 'values':
                names.add((kind, name))
            if f.endswith('.xml'):
                text = open(f, encoding='utf-8').read()
                names.update(('id', i) for i in re.findall(r'@\+id/([\w.]+)', text))
                for tag, attrs in re.findall(r'<(string|color|dimen|style|attr|item|bool|integer|array|string-array|integer-array|plurals)\s([^>]*?)/?>', text):
                    name = re.search(r'\bname="([^"]+)"', attrs)
                    item = re.search(r'\btype="([^"]+)"', attrs)
                    if name and ':' not in name.group(1):
                        names.add((item.group(1) if tag == 'item' and item else 'array' if tag.endswith('array') else tag, name.group(1)))
    return names


def app_res_with_public(res):
    """A copy of the app's res/ with values/public.xml pinning the first commit's ids."""
    out = os.path.join(target, 'app-res')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    have = defined(res)
    # aapt v1 needs attr as type 1 ("First type is not attr!"), where the first commit has anim; no code uses
    # attr or anim numbers bare, so both float.
    pins = sorted((i, k, n) for (k, n), i in pinned_ids().items() if (k, n) in have and k not in ('attr', 'anim'))
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <public type="{k}" name="{n}" id="0x{i:08x}"/>\n' for i, k, n in pins) + '</resources>\n')
    return out


def main():
    shutil.rmtree(libres, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    dirs, packages, ids = [], [], set()
    for aar in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, aar, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        res = os.path.join(aars, aar, 'res')
        if pkg and os.path.isdir(res) and os.listdir(res):
            packages.append(pkg.group(1))
            copy_res(res, os.path.join(libres, aar), ids)
            dirs.append(os.path.join(libres, aar))
    app_res = os.path.join(base, 'src', 'main', 'res')
    for f in glob.glob(os.path.join(app_res, '*', '*.xml')):
        ids.update(re.findall(r'@\+id/([\w.]+)', open(f, encoding='utf-8').read()))
    res = app_res_with_public(app_res)
    # aapt v1 refuses @id/x before x is declared: every @+id is declared up front.
    with open(os.path.join(res, 'values', 'ids_declared.xml'), 'w') as out:
        out.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-S', res]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', framework, '-J', gen, '-F', apk,
            '--extra-packages', ':'.join(sorted(set(packages + app_packages)))]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write(f'android_merged_manifest={os.path.join(base, "src", "main", "AndroidManifest.xml")}\n'
                  f'android_resource_apk={apk}\n'
                  f'android_custom_package=com.ixrozo.scanner\n')


def unpack(files, out):
    """Unzips each fetched AAR into out/NAME-VERSION (once)."""
    import zipfile
    for f in sorted(os.listdir(files)):
        dest = os.path.join(out, f[:-4])
        if f.endswith('.aar') and not os.path.exists(os.path.join(dest, 'AndroidManifest.xml')):
            zipfile.ZipFile(os.path.join(files, f)).extractall(dest)


if sys.argv[1] == 'unpack':
    unpack(sys.argv[2], sys.argv[3])
else:
    main()
