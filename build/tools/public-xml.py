#!/usr/bin/env python3
"""Dev-time helper: rewrites src/main/res/values/public.xml so that every resource that a file in
src/main/res defines keeps the id that the checked-in R.java gives it."""
import os, re, sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
res = f'{root}/src/main/res'
rjava = open(f'{root}/src/main/java/com/lanrafen/R.java').read()
ids = {}
for typ, body in re.findall(r'class (\w+) \{(.*?)\n    \}', rjava, re.S):
    for name, val in re.findall(r'int (\w+) = (0x[0-9a-f]+);', body):
        ids[(typ, name)] = val
have = set()
for d in os.listdir(res):
    typ = d.split('-')[0]
    for f in os.listdir(f'{res}/{d}'):
        if typ == 'values':
            for t, n in re.findall(r'<(string|color|style|dimen|array|string-array)\s+name="([^"]+)"', open(f'{res}/{d}/{f}').read()):
                have.add(({'string-array': 'array'}.get(t, t), n.replace('.', '_'), n))
        else:
            n = f.split('.')[0]
            have.add((typ, n, n))
lines = [f'    <public type="{t}" name="{n}" id="{ids[(t, k)]}"/>' for t, k, n in sorted(have) if (t, k) in ids]
open(f'{res}/values/public.xml', 'w').write('<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
print(len(lines), 'ids pinned;', 'not in R.java:', sorted(n for t, k, n in have if (t, k) not in ids))
