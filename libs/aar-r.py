#!/usr/bin/env python3
"""Writes the R class of each unpacked AAR (target/aar/<name>/R.txt and AndroidManifest.xml) as Java
source. An AAR's classes read their library's R fields at run time, and the app's aapt cannot link the
libraries' resources against Debian's framework-res. The R.txt of an AAR holds 0 for every id, so
each (type, name) gets an id of its own in package 0x7e, the same in every library that names it: no
resource of the app has it, so lookups by it find nothing, and views can use it as a tag key."""
import collections, os, re, sys

aars, out = sys.argv[1], sys.argv[2]
packages = collections.defaultdict(lambda: collections.defaultdict(dict))
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)):
        continue
    m = re.search(r'package\s*=\s*"([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m:
        continue
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            kind, rtype, field, value = parts
            value = re.sub(r'0x7f', '0x7e', value.strip())
            packages[m.group(1)][rtype][field] = (kind, value)
ids = {}
for types in packages.values():
    for rtype, fields in types.items():
        for field, (kind, value) in fields.items():
            if kind == 'int' and rtype != 'styleable':
                ids.setdefault((rtype, field), None)
type_ids = {t: i + 1 for i, t in enumerate(sorted(set(t for t, _ in ids)))}
counters = collections.Counter()
for key in sorted(ids):
    counters[key[0]] += 1
    ids[key] = '0x7e%02x%04x' % (type_ids[key[0]], counters[key[0]])
for package, types in packages.items():
    path = os.path.join(out, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for rtype in sorted(types):
            f.write(f'    public static final class {rtype} {{\n')
            for field, (kind, value) in sorted(types[rtype].items()):
                value = ids.get((rtype, field), value)
                f.write(f'        public static {kind} {field} = {"new int[] " if kind == "int[]" else ""}{value};\n')
            f.write('    }\n')
        f.write('}\n')
