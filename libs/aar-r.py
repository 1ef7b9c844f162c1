#!/usr/bin/env python3
"""Writes the R class of each unpacked AAR (target/aar/<name>/R.txt and AndroidManifest.xml) as Java
source. An AAR's classes read their library's R fields at run time, and the app's aapt cannot link the
libraries' resources against Debian's framework-res, so the fields keep the ids of R.txt moved from
package 0x7f to 0x7e: they name no resource of the app, and lookups by them find nothing."""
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
for package, types in packages.items():
    path = os.path.join(out, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for rtype in sorted(types):
            f.write(f'    public static final class {rtype} {{\n')
            for field, (kind, value) in sorted(types[rtype].items()):
                f.write(f'        public static {kind} {field} = {"new int[] " if kind == "int[]" else ""}{value};\n')
            f.write('    }\n')
        f.write('}\n')
