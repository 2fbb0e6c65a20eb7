#!/usr/bin/env python3
# Finds which files of src/main/java compile now (javac to a fixed point: a file that fails, or that
# needs one that fails, is left out), then rewrites the compiler plugin's <excludes> in pom.xml and
# README's "Not yet in the build" list. Run after `mvn -B generate-sources`, from the project root:
#   python3 scripts/excludes.py
# With --check [path-prefix ...] it writes nothing and prints the files under those prefixes that
# are out, with what keeps them out.
import subprocess, re, sys, os, json, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
check = sys.argv[1:2] == ['--check']
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True, stdout=subprocess.DEVNULL)
cp = open('target/cp.txt').read().strip() + ':target/aar-classes'
out = tempfile.mkdtemp()
srcs = os.path.join(out, 'srcs.txt')
roots = ['src/main/java', 'target/generated-sources/r', 'stubs/src/main/java']
files = []
for r in roots:
    for d, _, fs in os.walk(r):
        files += [os.path.join(d, f) for f in fs if f.endswith('.java')]
excluded = set(); why = {}
rnd = 0
while True:
    rnd += 1
    cur = [f for f in files if f not in excluded]
    open(srcs,'w').write('\n'.join(cur))
    p = subprocess.run(['javac','-proc:none','-nowarn','-encoding','UTF-8','-source','8','-target','8','-Xmaxerrs','100000','-d',out,'-cp',cp,'@'+srcs],capture_output=True,text=True)
    bad = set(); lines = p.stderr.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'^(\S+\.java):(\d+): error: (.*)', line)
        if not m: continue
        f = m.group(1); bad.add(f); msg = m.group(3)
        w = why.setdefault(f, set())
        pm = re.match(r'package (\S+) does not exist', msg)
        if pm: w.add(pm.group(1)); continue
        if msg.startswith('cannot find symbol'):
            for j in range(i+1, min(i+6, len(lines))):
                sm = re.match(r'\s+symbol:\s+(class|variable) (\S+)', lines[j])
                if sm:
                    name = sm.group(2).split('.')[0]
                    w.add(name if name[0].isupper() and name != 'R' else '`R`')
                    break
    if not bad: break
    print(len(bad), 'newly failing', file=sys.stderr)
    nonsrc = [b for b in bad if not b.startswith('src/main/java')]
    if nonsrc:
        print('errors outside src/main/java:', file=sys.stderr)
        keep = False
        for line in lines:
            m = re.match(r'^(\S+\.java):\d+: error', line)
            if m: keep = not m.group(1).startswith('src/main/java')
            if keep: print(line, file=sys.stderr)
        sys.exit(1)
    excluded |= bad
print(len(excluded), 'excluded of', len(files), file=sys.stderr)
subprocess.run(['rm', '-rf', out])
if check:
    for e in sorted(excluded):
        if any(e.startswith(p) or e.startswith('src/main/java/' + p) for p in sys.argv[2:]) or len(sys.argv) == 2:
            print(e, ':', ', '.join(sorted(why.get(e, []))) or 'needs a file that is out')
    sys.exit(0)
# pom.xml
pom = open('pom.xml').read()
# Maven reads "$$" in a parameter as "$": "$*" matches the binders' "$$"
body = ''.join('                        <exclude>%s</exclude>\n' % e[len('src/main/java/'):].replace('$$', '$*') for e in sorted(excluded))
pom = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
# README
bypkg = {}
for e in sorted(excluded):
    rel = e[len('src/main/java/'):-len('.java')]
    pkg, name = rel.rsplit('/', 1)
    bypkg.setdefault(pkg.replace('/', '.'), []).append((name, why.get(e, [])))
lines = ['%d of %d files of `src/main/java` are kept out of the build (pom.xml `<excludes>`); by package, with what '
         'keeps them out: a missing class or package, `R` (resources), or a file that is itself out.' % (len(excluded), len([f for f in files if f.startswith('src/main/java')])), '']
for pkg in sorted(bypkg):
    names = [n for n, _ in bypkg[pkg]]
    reasons = sorted(set(r for _, rs in bypkg[pkg] for r in rs)) or ['only files that are out themselves']
    lines.append('- `%s` (%d): %s. Missing: %s.' % (pkg, len(names), ', '.join(names), ', '.join(reasons)))
readme = open('README.md').read()
start = readme.index('## Not yet in the build\n') + len('## Not yet in the build\n')
end = readme.find('\n## ', start)
end = len(readme) if end < 0 else end + 1
if not excluded:
    lines = ['Every file of `src/main/java` is in the build.']
readme = readme[:start] + '\n' + '\n'.join(lines) + '\n' + readme[end:]
open('README.md', 'w').write(readme)
