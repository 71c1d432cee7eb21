#!/bin/bash
# Android resources and AAR classes for a Maven build without Gradle or the Android SDK.
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied every AAR to $1/aars
# (and Jetifier to $1/jetifier). $1 = absolute target dir. Needs Debian's aapt, android-framework-res, unzip.
set -euo pipefail
T=$1; A=$T/aar; FW=/usr/share/android-framework-res/framework-res.apk; cd "$(dirname "$0")/.."
for t in aapt unzip perl; do command -v $t >/dev/null || { echo "missing $t: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
rm -rf "$A"; mkdir -p "$A/_compat/res/values" "$A/_app/res" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
[ -d src/main/res ] && cp -r src/main/res/. "$A/_app/res/"          # the app's res get the same rewrites below
P=(); refs() { unzip -p "$1" | grep -ac "$2" || true; }              # count, not -q: no SIGPIPE under pipefail
for aar in "$T"/aars/*.aar; do
  d=$A/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  # an AAR still built on android.support (no androidx refs): jetify it, as Gradle's enableJetifier does
  if [ -f "$d/classes.jar" ] && [ "$(refs "$d/classes.jar" android/support/)" != 0 ] && [ "$(refs "$d/classes.jar" androidx/)" = 0 ]; then
    "${JAVA:-java}" -cp "$T/jetifier/*" tools/Jetify.java "$aar" "$d.jetified.aar"; rm -rf "$d"; unzip -qo "$d.jetified.aar" -d "$d"
  fi
  # AAR code -> target/classes, which javac, kotlinc and surefire all have on their class path
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  # an R class for each AAR package that has resources (R.txt not empty)
  [ -s "$d/R.txt" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
rm -rf "$A"/*/res/*-v3[0-9]*   # API 30+ res use android: attrs/colors that Debian's framework-res (API 29) lacks
# res are written for aapt2; rewrite what Debian's aapt (aapt1) rejects
aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$A/fw-attrs.txt"
perl -0777 -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' \
  $(find "$A" -path '*/res/values*/*.xml') > "$A/macros.tsv"
find "$A" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -i -pe '
  BEGIN { open my $f, "<", "'"$A"'/macros.tsv"; while (<$f>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v }
          open $f, "<", "'"$A"'/fw-attrs.txt"; while (<$f>) { chomp; $fw{$_}=1 } }
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                              # <id> tag
  s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;    # fraction dimen
  s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;                      # format= on android: attr
  s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
  s{^\s*<macro name=.*</macro>\s*$}{}; 1 while s{\@macro/(\w+)}{$m{$1}}g;                # <macro> (material >= 1.8)
  s{"\@id/}{"\@+id/}g if $ARGV =~ m{/res/layout};                                         # forward @id refs
  s{<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : ($new{$1}=1, "<attr name=\"android_$1\"/>")[1]}ge; # API 30+ attr
  END { open my $o, ">", "'"$A"'/_compat/res/values/attrs.xml";                           # ... same R field name
        print $o "<resources>\n", (map { "  <attr name=\"android_$_\" format=\"float|integer|boolean|color|dimension|reference|string\"/>\n" } sort keys %new), "</resources>\n" }'
# app manifest as AGP would merge it: package= from the namespace, uses-sdk from min/targetSdk, if missing
M=$T/AndroidManifest.xml   # aapt wants this file name
perl -0pe 's{<manifest\b(?![^>]*\bpackage=)}{<manifest package="$ENV{NAMESPACE}"};
  s{(<manifest\b[^>]*>)}{$1\n    <uses-sdk android:minSdkVersion="$ENV{MIN_SDK}" android:targetSdkVersion="$ENV{TARGET_SDK}"/>} unless /<uses-sdk/' \
  src/main/AndroidManifest.xml > "$M"
# app res first (first -S wins), then AAR res as overlays; assets of app and AARs; R.java for app + AAR packages
S=(-S "$A/_app/res"); for r in "$A"/*/res; do [ "$r" != "$A/_app/res" ] && S+=(-S "$r"); done
AS=(); for x in src/main/assets "$A"/*/assets; do [ -d "$x" ] && AS+=(-A "$x"); done
aapt package -f -m --auto-add-overlay -M "$M" "${S[@]}" "${AS[@]}" -I "$FW" \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Robolectric (binary resources) finds the apk and manifest through this file on the test class path
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$M" \
  > "$T/test-classes/com/android/tools/test_config.properties"
