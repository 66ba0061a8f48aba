# Resource step (generate-sources): unzips the AARs, puts their classes into target/classes, pins the
# ids listed in the app's R$*.java files through values/public.xml, and links the resources with
# Debian's aapt into target/resources.ap_ and R.java for Robolectric.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes
S=""; P=""
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); [ -d $T/aar/$n ] || { mkdir -p $T/aar/$n; unzip -qo $f -d $T/aar/$n; }; done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar )
  if [ -d $d/res ]; then
    sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g; s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' $d/res/values/values.xml 2>/dev/null || true
    S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
rm -rf $T/res && cp -r src/main/res $T/res
python3 - src/main/java/com/zalsavel/clap/antitheft/donttouch/alarm $T/res <<'PY'
import glob, os, re, sys
src, res = sys.argv[1], sys.argv[2]
names = {}  # (type, R name) -> resource name
declared = set()  # ids already declared in values
for f in glob.glob(res + '/*/*'):
    kind = os.path.basename(os.path.dirname(f)).split('-')[0]
    text = open(f, errors='ignore').read() if f.endswith('.xml') else ''
    if kind == 'values':
        for t, n in re.findall(r'<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array)\s+name="([^"]+)"', text):
            t = {'string-array': 'array', 'integer-array': 'array'}.get(t, t)
            names[(t, n.replace('.', '_'))] = n
        for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
            names[(t, n)] = n
            declared.add((t, n))
    else:
        n = os.path.basename(f).split('.')[0]
        names[(kind, n)] = n
    for n in re.findall(r'@\+id/(\w+)', text):
        names[('id', n)] = n
out = ['<resources>']
for f in sorted(glob.glob(src + '/R$*.java')):
    t = f.split('$')[1][:-5]
    for n, v in re.findall(r'public static int (\w+) = (\d+);', open(f).read()):
        if (t, n) in names:
            if t == 'id' and (t, n) not in declared:
                out.append('  <item type="id" name="%s"/>' % n)
            out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, names[(t, n)], int(v)))
out.append('</resources>')
open(res + '/values/public.xml', 'w').write('\n'.join(out) + '\n')
PY
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
# framework-res.apk is API 29: attributes and values of later APIs are left out of aapt's copy.
sed 's/ android:dataExtractionRules="[^"]*"//; s/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -S $T/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:} -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zalsavel.clap.antitheft.donttouch.alarm
P
