#!/usr/bin/env python3
"""Writes the plain resources that the code names and res/ lacks.

Scans src/main/java and stubs for R.<type>.<name> (any R package: aapt gives every R package the
app's resources), then adds to src/main/res, never touching a name that is already declared:
ids, strings (text made from the name), colours, dimens, integers, bools, string arrays, styles,
attrs and styleables, plain solid-shape drawables, simple anims, menus, and layouts holding just
the views that the file which inflates the layout looks up, of the types it casts them to.
Run: python3 src/build/gen-res.py   (from the project root; idempotent)
"""
import glob, hashlib, os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
RES = os.environ.get('GEN_RES_DIR') or os.path.join(ROOT, 'src/main/res')
SRC = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs')]
AAR = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target/aar/main-unpacked')
ANDROID = 'http://schemas.android.com/apk/res/android'

files = {}
for r in SRC:
    for d, _, fs in os.walk(r):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                files[os.path.join(d, f)] = open(os.path.join(d, f), errors='ignore').read()

# --- what res/ (and the libraries) already declare
have = {}
def add_have(t, n):
    have.setdefault(t, set()).add(n)
def scan_values(path, lib=False):
    try:
        s = open(path, errors='ignore').read()
    except OSError:
        return
    for t, n in re.findall(r'<(string|color|dimen|integer|bool|style|attr|declare-styleable|string-array|integer-array|array|plurals|drawable|fraction)\s[^>]*?name="([^"]+)"', s):
        t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
        add_have(t, n.replace('.', '_'))
    for t, n in re.findall(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([^"]+)"', s):
        add_have(t, n)
    for n, t in re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="(\w+)"', s):
        add_have(t, n)
    if not lib:
        for n in re.findall(r'android:id="@\+id/([^"]+)"', s):
            add_have('id', n)
for p in glob.glob(RES + '/values*/*.xml'):
    scan_values(p)
for p in glob.glob(RES + '/*/*'):
    d = os.path.basename(os.path.dirname(p)).split('-')[0]
    if d != 'values':
        add_have(d, os.path.splitext(os.path.splitext(os.path.basename(p))[0])[0])
        scan_values(p)
lib_attrs = set()
for p in glob.glob(AAR + '/*/res/values*/*.xml'):
    s = open(p, errors='ignore').read()
    lib_attrs.update(re.findall(r'<attr\s[^>]*?name="([^":]+)"', s))
    for t, n in re.findall(r'<(string|color|dimen|integer|bool|style|attr|declare-styleable)\s[^>]*?name="([^"]+)"', s):
        add_have('lib_' + t, n.replace('.', '_'))
for p in glob.glob(AAR + '/*/res/*/*'):
    d = os.path.basename(os.path.dirname(p)).split('-')[0]
    add_have('lib_' + d, os.path.splitext(os.path.basename(p))[0].split('.')[0])

# --- what the code names
want = {}
for p, s in files.items():
    for t, n in re.findall(r'\bR\.(\w+)\.(\w+)', s):
        if p.endswith(('charting/R.java', 'calendar_card/R.java')):
            continue
        want.setdefault(t, set()).add(n)
KEYWORDS = {'class', 'this', 'length', 'new', 'super'}
def missing(t):
    return sorted(n for n in want.get(t, ()) if n not in KEYWORDS and n not in have.get(t, ()) and n not in have.get('lib_' + t, ()))

def h(name, lo=0x30, hi=0xd0):
    d = hashlib.md5(name.encode()).digest()
    return '#%02X%02X%02X' % tuple(lo + b % (hi - lo) for b in d[:3])
NAMED = [('transparent', '#00000000'), ('black', '#212121'), ('white', '#FFFFFF'), ('grey', '#9E9E9E'),
         ('gray', '#9E9E9E'), ('red', '#E53935'), ('green', '#43A047'), ('blue', '#1E88E5'),
         ('yellow', '#FDD835'), ('orange', '#FB8C00'), ('purple', '#8E24AA'), ('pink', '#EC407A'),
         ('dark', '#37474F'), ('light', '#ECEFF1'), ('text', '#212121'), ('bg', '#F5F5F5'),
         ('background', '#F5F5F5')]
def colour(name):
    low = name.lower()
    for k, v in NAMED:
        if k in low:
            return v
    return h(name)
def words(name):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    s = re.sub(r'\s+', ' ', s)
    return (s[:1].upper() + s[1:]) if s else name
def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')

def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(text)

# --- values
vals = []
for n in missing('id'):
    vals.append('    <item type="id" name="%s"/>' % n)
for n in missing('string'):
    vals.append('    <string name="%s">%s</string>' % (n, esc(words(n))))
for n in missing('color'):
    vals.append('    <color name="%s">%s</color>' % (n, colour(n)))
for n in missing('dimen'):
    m = re.search(r'(\d+)', n)
    size = int(m.group(1)) if m and int(m.group(1)) <= 64 else 8
    unit = 'sp' if re.search(r'text|font|size', n) else 'dp'
    vals.append('    <dimen name="%s">%d%s</dimen>' % (n, size, unit))
for n in missing('integer'):
    vals.append('    <integer name="%s">1</integer>' % n)
for n in missing('bool'):
    vals.append('    <bool name="%s">false</bool>' % n)
for n in missing('array'):
    vals.append('    <string-array name="%s">\n        <item>%s 1</item>\n        <item>%s 2</item>\n        <item>%s 3</item>\n    </string-array>' % (n, words(n), words(n), words(n)))
for n in missing('style'):
    dotted = n.replace('_', '.')
    parent = 'Theme.AppCompat.Light.NoActionBar' if re.search(r'theme', n, re.I) else \
        ('Theme.AppCompat.Light.Dialog' if re.search(r'dialog|prompt|anim', n, re.I) else '')
    vals.append('    <style name="%s"%s/>' % (dotted, ' parent="%s"' % parent if parent else ''))
# styleables: R.styleable.Name and R.styleable.Name_attr
styleable = {}
names = set(want.get('styleable', ()))
for n in sorted(names):
    bases = [m for m in names if n.startswith(m + '_')]
    if not bases:
        styleable.setdefault(n, set())
for n in sorted(names):
    bases = sorted((m for m in styleable if n.startswith(m + '_')), key=len)
    if bases:
        attr = n[len(bases[-1]) + 1:]
        styleable[bases[-1]].add('android:' + attr[len('android_'):] if attr.startswith('android_') else attr)
new_attrs = set()
for base in sorted(styleable):
    if base in have.get('styleable', ()) or base in have.get('lib_declare-styleable', ()):
        continue
    body = []
    for a in sorted(styleable[base]):
        if a.startswith('android:') or a in lib_attrs or a in have.get('attr', ()):
            body.append('        <attr name="%s"/>' % a)
        else:
            body.append('        <attr name="%s" format="reference|string|color|dimension|boolean|integer|float"/>' % a)
            new_attrs.add(a)
    vals.append('    <declare-styleable name="%s">\n%s\n    </declare-styleable>' % (base, '\n'.join(body)))
for n in missing('attr'):
    if n not in new_attrs and n not in lib_attrs:
        vals.append('    <attr name="%s" format="reference|string|color|dimension|boolean|integer|float"/>' % n)
if vals:
    out = os.path.join(RES, 'values/generated.xml')
    old = open(out).read().split('<resources>\n', 1)[1].rsplit('</resources>', 1)[0] if os.path.exists(out) else ''
    write(out, '<?xml version="1.0" encoding="utf-8"?>\n<!-- Plain resources the code names (src/build/gen-res.py) -->\n<resources>\n' + old + '\n'.join(vals) + '\n</resources>\n')

# --- drawables and mipmaps: one solid shape each
for t in ('drawable', 'mipmap'):
    for n in missing(t):
        c = colour(n)
        shape = 'oval' if re.search(r'circle|round|dot|oval', n) else 'rectangle'
        write(os.path.join(RES, t, n + '.xml'),
              '<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="%s" android:shape="%s">\n'
              '    <solid android:color="%s"/>\n    <size android:width="24dp" android:height="24dp"/>\n</shape>\n' % (ANDROID, shape, c))

for n in missing('anim'):
    write(os.path.join(RES, 'anim', n + '.xml'),
          '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="%s" android:duration="200"\n'
          '    android:fromAlpha="%s" android:toAlpha="%s"/>\n' % (ANDROID, '1.0' if 'out' in n else '0.0', '0.0' if 'out' in n else '1.0'))
for n in missing('animator'):
    write(os.path.join(RES, 'animator', n + '.xml'),
          '<?xml version="1.0" encoding="utf-8"?>\n<objectAnimator xmlns:android="%s" android:duration="200"\n'
          '    android:propertyName="alpha" android:valueFrom="0" android:valueTo="1"/>\n' % ANDROID)
for n in missing('xml'):
    write(os.path.join(RES, 'xml', n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<%s/>\n' % re.sub(r'\W', '_', n))
for n in missing('raw'):
    write(os.path.join(RES, 'raw', n + '.txt'), n + '\n')
for n in missing('font'):
    src = glob.glob(os.path.join(ROOT, 'src/main/assets/font/*.ttf'))
    if src:
        import shutil
        os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
        shutil.copy(src[0], os.path.join(RES, 'font', n + '.ttf'))

# --- layouts: the views that the inflating file looks up
WIDGET = {'TextView', 'ImageView', 'EditText', 'Button', 'ImageButton', 'CheckBox', 'RadioButton', 'RadioGroup',
          'Switch', 'ToggleButton', 'ProgressBar', 'SeekBar', 'RatingBar', 'Spinner', 'ListView', 'GridView',
          'ScrollView', 'HorizontalScrollView', 'LinearLayout', 'RelativeLayout', 'FrameLayout', 'TableLayout',
          'WebView', 'VideoView', 'ExpandableListView', 'AutoCompleteTextView', 'CheckedTextView', 'NumberPicker',
          'TimePicker', 'DatePicker', 'CalendarView', 'ViewFlipper', 'TextSwitcher', 'ImageSwitcher', 'Chronometer',
          'SearchView', 'Toolbar', 'TableRow', 'GridLayout', 'ViewStub', 'SurfaceView', 'TextureView', 'View',
          'ViewGroup', 'CompoundButton', 'AbsListView', 'AdapterView'}
ABSTRACT = {'ViewGroup': 'FrameLayout', 'CompoundButton': 'CheckBox', 'AbsListView': 'ListView', 'AdapterView': 'ListView'}
def view_tag(typ, src):
    typ = typ.strip()
    m = re.search(r'^import\s+([\w.]+\.%s)\s*;?\s*$' % re.escape(typ), src, re.M)
    if m and not m.group(1).startswith('android.widget.') and not m.group(1).startswith('android.view.'):
        return m.group(1)
    if typ in WIDGET:
        return ABSTRACT.get(typ, typ) if typ not in ('ViewStub',) else 'View'
    if '.' in typ:
        return typ
    m = re.search(r'^import\s+([\w.]+\.%s)\s*;?\s*$' % re.escape(typ), src, re.M)
    if m:
        return m.group(1)
    pk = re.search(r'^\s*package\s+([\w.]+)', src, re.M)
    return (pk.group(1) + '.' + typ) if pk else 'View'
layout_views = {}
nested = {}
sure = {}  # views whose layout is certain: the class names one layout, or is hosted by the screen
def layouts_of(p, s):
    # a class that inflates nothing looks its views up in the layouts of the classes that create it
    lays = set(re.findall(r'R\.layout\.(\w+)', s))
    if lays or not re.search(r'findViewById|findRequiredView', s):
        return lays
    name = os.path.basename(p).split('.')[0]
    for q, t in files.items():
        if q != p and re.search(r'new\s+' + re.escape(name) + r'\s*\(', t):
            lays |= set(re.findall(r'R\.layout\.(\w+)', t))
    return lays
for p, s in files.items():
    lays = layouts_of(p, s)
    if not lays:
        continue
    views = {}
    for typ, n in re.findall(r'\(\s*([\w.]+)\s*\)\s*(?:[\w.()\[\]]+\s*\.\s*)?findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s):
        views.setdefault(n, typ)
    for typ, n in re.findall(r'findViewById<([\w.]+)>\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s):
        views.setdefault(n, typ)
    for n, typ in re.findall(r'findRequiredViewAsType\([^,]+,\s*(?:[\w.]+\.)?R\.id\.(\w+)\s*,[^,]+,\s*([\w.]+)\.class', s):
        views.setdefault(n, typ)
    # no cast: the type is the declared type of the variable or field it is assigned to
    for var, n in re.findall(r'([\w.]+)\s*=\s*(?:[\w.()\[\]]+\s*\.\s*)?findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s):
        m = re.search(r'([A-Z][\w.]*)(?:<[^<>;]*>)?\s+(?:\w+\s*(?:=[^,;]*)?,\s*)*' + re.escape(var.split('.')[-1]) + r'\s*[;=,)]', s)
        if m and m.group(1) not in ('View', 'final', 'R'):
            views.setdefault(n, m.group(1))
    for n in re.findall(r'findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s):
        views.setdefault(n, 'View')
    for n in re.findall(r'findRequiredView\([^,]+,\s*(?:[\w.]+\.)?R\.id\.(\w+)', s):
        views.setdefault(n, 'View')
    # views looked up on an Activity field belong to the screens that create this class
    # fragments hosted in a container of this class's layout
    for n in re.findall(r'\b(?:replace|add)\(\s*(?:[\w.]+\.)?R\.id\.(\w+)\s*,', s):
        views.setdefault(n, 'FrameLayout')
    # views looked up through a parent view that is itself looked up are nested in it
    for var, n in re.findall(r'\b(\w+)\s*\.\s*findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s):
        m = re.search(r'\b' + re.escape(var) + r'\s*=\s*(?:\([\w.]+\)\s*)?findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s)
        if m and m.group(1) != n:
            for lay in lays:
                nested.setdefault(lay, {})[n] = m.group(1)
    # views looked up on the activity, by a helper that the screen hands itself to or by a
    # fragment, belong to the screens that create this class (through fragments that create it)
    host = {}
    for typ, recv, n in re.findall(r'\(\s*([\w.]+)\s*\)\s*(\w+(?:\(\))?)\s*\.\s*findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s):
        if recv in ('getActivity()', 'requireActivity()') or re.search(r'\b(?:AppCompatActivity|Activity|FragmentActivity)\s+' + re.escape(recv) + r'\s*[;=,)]', s):
            host[n] = typ
    if host:
        todo, seen = [os.path.basename(p).split('.')[0]], set()
        while todo:
            name = todo.pop()
            seen.add(name)
            for q, t in files.items():
                if q != p and re.search(r'new\s+' + re.escape(name) + r'\s*\(', t):
                    screens = re.findall(r'setContentView\(\s*(?:[\w.]+\.)?R\.layout\.(\w+)', t)
                    if not screens and re.search(r'extends\s+(?:\w+\.)*Fragment\b', t):
                        creator = os.path.basename(q).split('.')[0]
                        if creator not in seen:
                            todo.append(creator)
                    for lay in screens:
                        d = layout_views.setdefault(lay, {})
                        for n, typ in host.items():
                            tag = view_tag(typ, s)
                            if d.get(n, 'View') == 'View':
                                d[n] = tag
                            sure.setdefault(lay, {})[n] = d[n]
    for lay in lays:
        d = layout_views.setdefault(lay, {})
        for n, typ in views.items():
            tag = view_tag(typ, s)
            if tag == 'View' or n not in d:
                d.setdefault(n, tag)
            if d[n] == 'View' and tag != 'View':
                d[n] = tag
            if len(lays) == 1:
                sure.setdefault(lay, {})[n] = d[n]
SCROLLERS = ('RecyclerView', 'ListView', 'GridView', 'ViewPager', 'ExpandableListView', 'WebView')
GEN_HEAD = ('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="%s"\n'
            '    android:layout_width="match_parent" android:layout_height="match_parent"\n'
            '    android:orientation="vertical">\n' % ANDROID)
CONTAINER = r'(Layout|Toolbar|ScrollView|CardView|Group)$'
def view_line(vid, tag, indent):
    attrs = 'android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content"' % vid
    simple = tag.split('.')[-1]
    if simple in ('Button', 'ImageButton') or simple.endswith('Button'):
        attrs += ' android:text="%s"' % esc(words(vid))
    if simple in SCROLLERS or simple.endswith(SCROLLERS):
        attrs = attrs.replace('android:layout_height="wrap_content"', 'android:layout_height="200dp"')
    return '%s<%s %s/>' % (indent, tag, attrs)
def generated_layout(n):
    # a layout this script wrote before (same head, flat list of views) is written again
    p = os.path.join(RES, 'layout', n + '.xml')
    try:
        t = open(p).read()
    except OSError:
        return False
    return t.startswith(GEN_HEAD) and all(re.match(r'(    )+(</|<[\w.]+ android:id=)', l) and l.endswith('>') for l in t[len(GEN_HEAD):].split('\n')[:-2] if l)
for n in sorted(set(missing('layout')) | set(x for x in want.get('layout', ()) if generated_layout(x))):
    views = layout_views.get(n, {})
    inside = {c: q for c, q in nested.get(n, {}).items() if c in views and re.search(CONTAINER, views.get(q, ''))}
    lines = []
    for vid, tag in sorted(views.items()):
        if vid in inside:
            continue
        kids = [view_line(c, views[c], '        ') for c in sorted(inside) if inside[c] == vid]
        line = view_line(vid, tag, '    ')
        lines.append(line[:-2] + '>\n' + '\n'.join(kids) + '\n    </%s>' % tag if kids else line)
    write(os.path.join(RES, 'layout', n + '.xml'),
          '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="%s"\n'
          '    android:layout_width="match_parent" android:layout_height="match_parent"\n'
          '    android:orientation="vertical">\n%s\n</LinearLayout>\n' % (ANDROID, '\n'.join(lines)))

# a layout written by hand gets, before the close of its root, the views that it lacks
for n, views in sorted(sure.items()):
    p = os.path.join(RES, 'layout', n + '.xml')
    if not os.path.exists(p) or generated_layout(n):
        continue
    t = open(p).read()
    root = re.search(r'<([\w.]+)[\s>]', t[t.find('?>') + 2 if t.startswith('<?') else 0:]).group(1)
    lack = [vid for vid in sorted(views) if '@+id/%s"' % vid not in t and '@id/%s"' % vid not in t]
    if lack and re.search(CONTAINER, root):
        end = t.rstrip().rfind('</')
        start = t.find('>', t.find('<' + root)) + 2
        top = [vid for vid in lack if views[vid].endswith('Toolbar')]
        line = lambda vids: ''.join(view_line(vid, views[vid], '    ') + '\n' for vid in vids)
        write(p, t[:start] + line(top) + t[start:end] + line(v for v in lack if v not in top) + t[end:])

# a drawable that the code reads as a colour state list is a selector of colours
for p, s in files.items():
    for n in re.findall(r'getColorStateList\(\s*(?:[\w.]+\.)?R\.drawable\.(\w+)', s):
        d = os.path.join(RES, 'drawable', n + '.xml')
        if '<shape' in open(d).read():
            write(d, '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="%s">\n'
                  '    <item android:state_selected="true" android:color="%s"/>\n    <item android:color="%s"/>\n</selector>\n'
                  % (ANDROID, '#1E88E5', '#212121'))

# --- menus: items for the ids the code handles
menu_ids = {}
for p, s in files.items():
    for m in set(re.findall(r'R\.menu\.(\w+)', s)):
        menu_ids.setdefault(m, set()).update(re.findall(r'case\s+(?:[\w.]+\.)?R\.id\.(\w+)', s) if 'onOptionsItemSelected' in s or 'onMenuItemClick' in s or 'onNavigationItemSelected' in s else [])
        menu_ids[m].update(re.findall(r'findItem\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', s))
for n in sorted(menu_ids):
    p = os.path.join(RES, 'menu', n + '.xml')
    if n not in missing('menu') and os.path.exists(p):
        t = open(p).read()
        items = ''.join('    <item android:id="@+id/%s" android:title="%s"/>\n' % (i, esc(words(i))) for i in sorted(menu_ids[n]) if '/%s"' % i not in t)
        write(p, t.replace('</menu>', items + '</menu>'))
for n in missing('menu'):
    items = ''.join('    <item android:id="@+id/%s" android:title="%s"/>\n' % (i, esc(words(i))) for i in sorted(menu_ids.get(n, ())))
    write(os.path.join(RES, 'menu', n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="%s">\n%s</menu>\n' % (ANDROID, items))

print('generated:', {t: len(missing(t)) for t in sorted(want)})
