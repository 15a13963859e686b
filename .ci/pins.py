#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the project's R.java.

Every resource defined under src/main/res whose name R holds is pinned to R's id, so the
compiled resources (target/resources.ap_) agree with the constants that the code was built with.
ids.xml declares each id of R that the code names (R.id.x), so that each pinned id is defined.
Run by .ci/aapt.sh before aapt; the output is deterministic.
"""
import os, re, sys
from collections import defaultdict

TOP = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
JAVA = os.path.join(TOP, 'src/main/java')
RES = os.path.join(TOP, 'src/main/res')
RJ = os.path.join(JAVA, 'com/dorvadex/coolshow/R.java')
GENERATED = ('public.xml', 'ids.xml')


def read_r():
    r, cur = defaultdict(dict), None
    for line in open(RJ, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*([0-9a-fA-Fx]+)\s*;', line)
        if m and cur and cur != 'styleable':
            r[cur][m.group(1)] = int(m.group(2), 0)
    return r


def defined():
    """(type, name) of each resource that src/main/res defines."""
    out = set()
    tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
            'string-array': 'array', 'integer-array': 'array', 'array': 'array',
            'integer': 'integer', 'attr': 'attr', 'bool': 'bool'}
    for d in sorted(os.listdir(RES)):
        path = os.path.join(RES, d)
        if not os.path.isdir(path):
            continue
        kind = d.split('-')[0]
        for f in sorted(os.listdir(path)):
            if kind == 'values':
                if f in GENERATED:
                    continue
                text = open(os.path.join(path, f), encoding='utf-8').read()
                text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
                for m in re.finditer(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                    tag, name = m.group(1), m.group(2)
                    if tag == 'item':
                        t = re.search(r'type="(\w+)"', m.group(0))
                        if t:
                            out.add((t.group(1), name))
                    elif tag in tags and ':' not in name:
                        out.add((tags[tag], name.replace('.', '_')))
            else:
                out.add((kind, f.split('.')[0]))
    return out


def used_ids():
    names = set()
    for dp, dn, fn in os.walk(JAVA):
        for f in fn:
            if f.endswith('.java') and f != 'R.java':
                text = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                names.update(m.group(1) for m in re.finditer(r'(?<![\w.])R\.id\.(\w+)', text))
                names.update(m.group(1) for m in re.finditer(r'coolshow\.R\.id\.(\w+)', text))
    return names


def numeric_ids(r):
    """Names of R's ids whose value the code writes as a number (findViewById(2131428073))."""
    by_value = {v: n for n, v in r['id'].items()}
    found = set()
    for dp, dn, fn in os.walk(JAVA):
        for f in fn:
            if f.endswith('.java') and f != 'R.java':
                text = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                found.update(by_value[int(m.group(1), 0)] for m in re.finditer(r'\b(21314\d{5}|0x7f0b[0-9a-fA-F]{4})\b', text)
                             if int(m.group(1), 0) in by_value)
    return found


def main():
    r = read_r()
    ids = sorted(n for n in used_ids() | numeric_ids(r) if n in r['id'])
    pins = [('id', n, r['id'][n]) for n in ids]
    for t, n in sorted(defined()):
        if t == 'id':
            continue
        if n in r.get(t, {}):
            pins.append((t, n, r[t][n]))
    # a style's resource name keeps its dots; R holds it with underscores
    styles = {}
    for d in os.listdir(RES):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(RES, d)):
                if f not in GENERATED:
                    for m in re.finditer(r'<style\s[^>]*name="([^"]+)"', open(os.path.join(RES, d, f), encoding='utf-8').read()):
                        styles[m.group(1).replace('.', '_')] = m.group(1)
    pins.sort(key=lambda p: p[2])
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Written by .ci/pins.py from R.java: each resource pinned to its id in R. -->',
             '<resources>']
    for t, n, v in pins:
        name = styles.get(n, n) if t == 'style' else n
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, name, v))
    lines.append('</resources>')
    write(os.path.join(RES, 'values/public.xml'), lines)
    idl = ['<?xml version="1.0" encoding="utf-8"?>',
           '<!-- Written by .ci/pins.py: each id of R that the code names. -->', '<resources>']
    idl += ['    <item type="id" name="%s" />' % n for n in ids]
    idl.append('</resources>')
    write(os.path.join(RES, 'values/ids.xml'), idl)


def write(path, lines):
    text = '\n'.join(lines) + '\n'
    if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
        tmp = '%s.%d.tmp' % (path, os.getpid())
        open(tmp, 'w', encoding='utf-8').write(text)
        os.replace(tmp, path)


if __name__ == '__main__':
    main()
