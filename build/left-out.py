#!/usr/bin/env python3
"""Prints the README's "Left out of the build" list: the folders and files of src/main/java that build/sources.txt does not name.
A folder none of whose files is listed is named once, as a folder."""
import os
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
src = os.path.join(root, 'src/main/java')
listed = {l.strip() for l in open(os.path.join(root, 'build/sources.txt')) if l.strip() and not l.startswith('#')}
files = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs)
def all_out(d):
    return not any(f.startswith(d + '/') and f in listed for f in files)
out, done = [], set()
for f in files:
    if f in listed:
        continue
    parts = f.split('/')
    top = None
    for i in range(1, len(parts)):
        d = '/'.join(parts[:i])
        if all_out(d):
            top = d
            break
    name = top + '/' if top else f
    if name not in done:
        done.add(name)
        out.append(name)
print('\n'.join('- `' + n + '`' for n in out))
