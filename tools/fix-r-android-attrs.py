#!/usr/bin/env python3
"""Puts back the android: attributes that tools/normalize-aar-res.py had to drop from the libraries' styleables
(they are newer than Debian's API 29 framework-res, e.g. android:lStar), so the generated R classes hold every
styleable field the libraries' code reads (their R.txt) with the attribute ids of the SDK the tests run on.
usage: fix-r-android-attrs.py ANDROID_ALL_JAR GENERATED_R_DIR AAR_DIR
"""
import glob, os, re, subprocess, sys

jar, gen, aars = sys.argv[1:4]
out = subprocess.run(['javap', '-constants', '-classpath', jar, 'android.R$attr'], capture_output=True, text=True).stdout
sdk_attr = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}

wanted = {}  # styleable -> android attr names that some library reads
for txt in glob.glob(os.path.join(aars, '*', 'R.txt')):
    for m in re.finditer(r'^int styleable (\w+?)_android_(\w+) \d+$', open(txt).read(), re.M):
        wanted.setdefault(m.group(1), set()).add(m.group(2))

array_re = re.compile(r'public static final int\[\] (\w+) = \{([^}]*)\};')
for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    src = open(path).read()
    changed = False
    for name, attrs in wanted.items():
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, src)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(1))]
        fields = {f: ids[int(i)] for f, i in re.findall(r'public static final int (%s_\w+) = (\d+);' % name, src)
                  if int(i) < len(ids)}
        add = {a: sdk_attr[a] for a in attrs if a in sdk_attr and '%s_android_%s' % (name, a) not in fields}
        if not add:
            continue
        new_ids = sorted(set(ids) | set(add.values()))
        src = src.replace(m.group(0), 'public static final int[] %s = {\n            %s\n        };'
                          % (name, ', '.join('0x%08x' % i for i in new_ids)))
        for f, i in fields.items():
            src = re.sub(r'(public static final int %s = )\d+;' % f, r'\g<1>%d;' % new_ids.index(i), src)
        decls = ''.join('        public static final int %s_android_%s = %d;\n' % (name, a, new_ids.index(i))
                        for a, i in sorted(add.items()))
        src = src.replace('public static final int[] %s = {' % name, decls.lstrip() + '        public static final int[] %s = {' % name, 1)
        changed = True
    if changed:
        open(path, 'w').write(src)
