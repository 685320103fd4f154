#!/usr/bin/env python3
"""Build step: AAR classes and resources, aapt (v1) linking, R classes.

python3 build/resources.py BASEDIR TARGET

1. Every AAR in TARGET/aar: its classes.jar and libs/*.jar are unpacked into TARGET/aar-classes
   (the pom copies them on to TARGET/classes, the compile and test class path), its res/ is staged for aapt with the constructs aapt v1 rejects
   rewritten, its R.txt and package name are kept for its R class.
2. The app's res/ is staged too (navigation graphs under xml/, which aapt v1 lacks); the ids of the
   committed R.java files are pinned through a generated public.xml for each resource the app
   defines (attr and anim aside: aapt v1 always puts attr at type 0x01).
3. aapt links everything into TARGET/resources.ap_ and writes one R class with every linked name,
   copied to the app's package, its sub-packages and each AAR package (same ids), as the transitive
   R classes of an app build give a library the resources of the libraries under it.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
APP = 'com.norvedex.radar.mapapp22'
SRC = os.path.join(BASE, 'src/main/java', *APP.split('.'))
# Packages whose R the code imports: the app's sub-packages (their R.java files are the record of ids).
SUB = ['base', 'utils', 'popuprate', 'purchase', 'selnodex', 'designappwest', 'location_finder',
       'gpstimeaddresscoord', 'speedometeraltitude', 'prinerel', 'adjust']
FRAMEWORK = os.path.join(TARGET, 'tools/android-all-res.jar')
CLASSES = os.path.join(TARGET, 'aar-classes')
STAGE = os.path.join(TARGET, 'res-stage')
GEN = os.path.join(TARGET, 'generated-sources/r')


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            # classes, and the Kotlin module files that make top-level functions visible
            if (n.endswith('.class') and not n.startswith('META-INF/')) or n.endswith('.kotlin_module'):
                z.extract(n, dest)


def rewrite_values(text, name):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    # format on a redeclared android: attr
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    # percentages as dimens -> fractions
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item name="\1" type="fraction" format="fraction">\2</item>', text)
    # <macro name="x">value</macro>: aapt v1 has no macros; inline them where referenced
    macros = {'@dimen/' + f: '@fraction/' + f for f in re.findall(r'<item name="([^"]+)" type="fraction"', text)}
    macros.update(('@macro/' + k, v) for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    return text, macros


def stage_aar(path, res_dirs, packages):
    name = os.path.basename(path)[:-4]
    with zipfile.ZipFile(path) as z:
        names = z.namelist()
        if 'classes.jar' in names:
            unpack_jar(z.read('classes.jar'), CLASSES)
        for n in names:
            if n.startswith('libs/') and n.endswith('.jar'):
                unpack_jar(z.read(n), CLASSES)
        manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
        pkg = re.search(r'package="([^"]+)"', manifest)
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if pkg and rtxt.strip():
            packages.setdefault(pkg.group(1), set()).update(
                tuple(l.split()[1:3]) for l in rtxt.splitlines() if l.strip())
        if not res:
            return
        d = os.path.join(STAGE, 'aar', name)
        macros = {}
        for n in res:
            out = os.path.join(d, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                if '/values' in n:
                    text, m = rewrite_values(text, n)
                    macros.update(m)
                data = text.encode('utf-8')
            open(out, 'wb').write(data)
        # inline macros, move forward @id/x references before their @+id/x
        for f in glob.glob(os.path.join(d, 'res/**/*.xml'), recursive=True):
            text = open(f, encoding='utf-8').read()
            new = text
            for k, v in macros.items():
                new = re.sub(re.escape(k) + r'\b', v, new)
            if '/values' not in f:
                defined = set(re.findall(r'@\+id/(\w+)', new))
                for ref in set(re.findall(r'"@id/(\w+)"', new)) & defined:
                    first_ref = new.find('"@id/' + ref + '"')
                    first_def = new.find('"@+id/' + ref + '"')
                    if first_ref < first_def:
                        new = new.replace('"@+id/' + ref + '"', '"@id/' + ref + '"')
                        new = new.replace('"@id/' + ref + '"', '"@+id/' + ref + '"', 1)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)
        navigation_as_xml(os.path.join(d, 'res'))
        res_dirs.append(os.path.join(d, 'res'))


def stage_app():
    src = os.path.join(BASE, 'src/main/res')
    dst = os.path.join(STAGE, 'app')
    if os.path.isdir(src):
        shutil.copytree(src, dst)
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    navigation_as_xml(dst)
    data_binding_layouts(dst)
    return dst


def data_binding_layouts(dst):
    """Data-binding layouts (<layout> root): what the data-binding compiler does to them. The
    <layout>/<data> wrapper goes, @{...} attributes go, the root view is tagged layout/NAME_0 and
    each other view with an expression or an <include> of a data-binding layout is tagged
    binding_N, N counted from 1 in document order (the slots the committed *BindingImpl read)."""
    import xml.etree.ElementTree as ET
    A = '{http://schemas.android.com/apk/res/android}'
    for prefix, uri in (('android', A[1:-1]), ('app', 'http://schemas.android.com/apk/res-auto'),
                        ('tools', 'http://schemas.android.com/tools')):
        ET.register_namespace(prefix, uri)
    files = glob.glob(os.path.join(dst, 'layout*/*.xml'))
    binding = {os.path.basename(f)[:-4] for f in files if ET.parse(f).getroot().tag == 'layout'}
    for f in files:
        tree = ET.parse(f)
        if tree.getroot().tag != 'layout':
            continue
        views = [c for c in tree.getroot() if c.tag != 'data']
        root = views[0]
        n = 0
        for el in root.iter():
            bound = any(v.startswith(('@{', '@={')) for v in el.attrib.values())
            for k in [k for k, v in el.attrib.items() if v.startswith(('@{', '@={'))]:
                del el.attrib[k]
            if el is root:
                el.set(A + 'tag', '%s/%s_0' % (os.path.basename(os.path.dirname(f)), os.path.basename(f)[:-4]))
            elif el.tag != 'include' and (bound or any(
                    c.tag == 'include' and c.get('layout', '').split('/')[-1] in binding for c in el)):
                n += 1
                el.set(A + 'tag', 'binding_%d' % n)
        ET.ElementTree(root).write(f, encoding='utf-8', xml_declaration=True)


def navigation_as_xml(dst):
    """aapt v1 has no navigation type: graphs go under xml/ and references follow."""
    nav = os.path.join(dst, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(dst, 'xml'), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(dst, 'xml', f))
        os.rmdir(nav)
    for f in glob.glob(os.path.join(dst, '**/*.xml'), recursive=True):
        text = open(f, encoding='utf-8').read()
        if '@navigation/' in text:
            open(f, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/'))


def committed_ids():
    ids = {}
    for f in glob.glob(os.path.join(SRC, '**/R.java'), recursive=True):
        t = None
        for line in open(f, encoding='utf-8'):
            m = re.search(r'class (\w+) \{', line)
            if m:
                t = m.group(1)
            m = re.search(r'int (\w+) ?= ?(\d+);', line)
            if m and t not in ('attr', 'anim', 'styleable'):
                t2 = 'xml' if t == 'navigation' else t
                ids[(t2, m.group(1))] = int(m.group(2))
    return ids


def aar_assets():
    """The AARs' assets/ (e.g. libphonenumber's metadata, read through AssetManager), in one folder."""
    out = os.path.join(STAGE, 'assets')
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar/*.aar'))):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith('assets/') and not name.endswith('/'):
                    z.extract(name, STAGE)
    return out


def aapt(manifest, res_dirs, extra, out_apk=None, gen=None, symbols=None):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK]
    if out_apk and os.path.isdir(aar_assets()):
        cmd += ['-A', os.path.join(STAGE, 'assets')]
    for d in res_dirs:
        cmd += ['-S', d]
    if gen:
        cmd += ['-J', gen]
    else:
        cmd += ['-m', '-J', symbols]
    if symbols:
        cmd += ['--output-text-symbols', symbols]
    if out_apk:
        cmd += ['-F', out_apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')


def read_symbols(path):
    syms = {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            syms[(p[1], p[2])] = (p[0], p[3].strip())
    return syms


def inputs_stamp():
    """Names, sizes and times of every input, so that an unchanged build skips this step."""
    files = sorted(glob.glob(os.path.join(TARGET, 'aar/*.aar')) + [os.path.abspath(__file__)] +
                   glob.glob(os.path.join(BASE, 'src/main/res/**/*'), recursive=True) +
                   glob.glob(os.path.join(SRC, '**/R.java'), recursive=True) +
                   [os.path.join(BASE, 'src/main/AndroidManifest.xml')])
    return '\n'.join('%s %d %d' % (f, os.path.getsize(f), os.path.getmtime(f)) for f in files if os.path.isfile(f))


def main():
    stamp_file = os.path.join(TARGET, 'resources.stamp')
    stamp = inputs_stamp()
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.isdir(GEN) \
            and os.path.isdir(os.path.join(CLASSES, 'androidx')):
        return
    shutil.rmtree(STAGE, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = [], {}
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar/*.aar'))):
        stage_aar(aar, res_dirs, packages)
    app_res = stage_app()
    manifest = os.path.join(BASE, 'src/main/AndroidManifest.xml')
    dirs = [app_res] + res_dirs
    # pass 1: what is defined, so that only those ids are pinned
    sym1 = os.path.join(STAGE, 'sym1')
    os.makedirs(sym1, exist_ok=True)
    aapt(manifest, dirs, [], symbols=sym1)
    defined = read_symbols(os.path.join(sym1, 'R.txt'))
    pins = sorted((k, v) for k, v in committed_ids().items() if k in defined)
    taken = set()
    lines = []
    for (t, n), v in pins:
        if v in taken:
            continue
        taken.add(v)
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v))
        if t == 'id':
            lines.append('  <item type="id" name="%s"/>' % n)
    open(os.path.join(app_res, 'values', 'zz_public.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    # pass 2: link
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    extra = ['%s.%s' % (APP, s) for s in SUB]
    one = os.path.join(STAGE, 'r')
    os.makedirs(one, exist_ok=True)
    aapt(manifest, dirs, extra, out_apk=os.path.join(TARGET, 'resources.ap_'), gen=one, symbols=TARGET)
    app_r = re.sub(r'^package [\w.]+;', '', open(glob.glob(os.path.join(one, '**/R.java'), recursive=True)[0]).read(),
                   count=1, flags=re.M)
    syms = read_symbols(os.path.join(TARGET, 'R.txt'))
    # R.navigation for the graphs staged under xml/: the app's and the AARs'
    aar_navs = {n for names in packages.values() for t, n in names if t == 'navigation'}
    navs = [n for (t, n) in syms if t == 'xml' and (n in aar_navs or os.path.exists(
        os.path.join(BASE, 'src/main/res/navigation', n + '.xml')))]
    if navs:
        body = ''.join('    public static final int %s = %s;\n' % (n, syms[('xml', n)][1]) for n in navs)
        i = app_r.rindex('}')
        app_r = app_r[:i] + '  public static final class navigation {\n' + body + '  }\n' + app_r[i:]
    # the same R, with every linked name and id, for the app, its sub-packages and each AAR package,
    # as the transitive R classes of an app build give a library the resources of the libraries under it
    for pkg in [APP] + extra + [p for p in packages if p != APP and p not in extra]:
        d = os.path.join(GEN, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('package %s;\n' % pkg + app_r)
    open(stamp_file, 'w').write(stamp)


main()
