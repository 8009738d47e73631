#!/usr/bin/env bash
# Android build steps that plain Maven plugins cannot do. Called by exec-maven-plugin.
#
# <aar-list> is the file written by `dependency:build-classpath -DincludeTypes=aar`
# (':'-separated paths of every AAR in Maven's resolution order).
#
#   android-build.sh classes <aar-list> <out-classes-dir>
#       merge classes.jar (+ libs/*.jar) of every AAR into <out-classes-dir>
#
#   android-build.sh sources <src-dir> <exclude-list> <out-dir>
#       copy <src-dir> to <out-dir> without the files that <exclude-list> names (one path
#       relative to <src-dir> per line; '#' starts a comment), so that kotlinc and javac see
#       the same set of sources
#
#   android-build.sh resources <aar-list> <module-dir> <build-dir> [android-all.jar]
#       compile the app's res/ + every AAR's res/ with Debian's aapt2 against
#       API-29 framework-res.apk, write
#         <build-dir>/resources.ap_                        (binary resources + manifest, read by Robolectric)
#         <build-dir>/generated-sources/r/**/R.java        (app package + every AAR package)
#         <build-dir>/generated-test-resources/com/android/tools/test_config.properties
#       With android-all.jar given, framework resources newer than API 29 that AARs reference
#       (android:attr/lStar, android:color/system_neutral1_*, ...) are declared, with their real
#       ids read from android.R in android-all, in a link-only stub package (see make_shim).
#       <macro> resources (aapt2 of API 31+; material >= 1.9) are inlined before compiling.
#
# Needs: unzip, aapt2 + framework-res.apk (apt-get install aapt android-framework-res).
set -euo pipefail

FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-$(command -v aapt2 || echo /usr/lib/android-sdk/build-tools/debian/aapt2)}
MIN_SDK=${ANDROID_MIN_SDK:-21}        # only used when the manifest has no <uses-sdk>
TARGET_SDK=${ANDROID_TARGET_SDK:-30}  # idem: put the app's real targetSdkVersion in the manifest
R_PACKAGE=${ANDROID_R_PACKAGE:-}      # package of the app's R class if it differs from the manifest package

die() { echo "android-build.sh: $*" >&2; exit 1; }
command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"

# unzip exits 11 when a requested pattern is absent: tolerate that only
unzip_some() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }

# Link-time stub "android" package holding what API-29 framework-res lacks, with the public ids
# of android-all's android.R. Only used for -I (the runtime framework is Robolectric's SDK 35).
make_shim() {  # <android-all.jar> <framework-res.apk> <out-dir>
  local jar=$1 fw=$2 out=$3
  mkdir -p "$out/res/values"
  "$AAPT2" dump resources "$fw" | awk '$1 == "resource" { print $3 }' > "$out/have.txt"
  javap -constants -cp "$jar" 'android.R$attr' 'android.R$color' 'android.R$dimen' 'android.R$drawable' \
      'android.R$string' 'android.R$integer' 'android.R$bool' 'android.R$id' > "$out/r.txt"
  awk 'FNR == NR { have[$1] = 1; next }
       /^public final class android\.R\$/ { t = $4; sub(/.*\$/, "", t); next }
       $1 == "public" && $3 == "final" && $4 == "int" && $6 == "=" {
         n = $5; v = $7; sub(/;/, "", v)
         if ((t "/" n) in have) next
         if (t == "attr")          d = "<attr name=\"" n "\" format=\"" (n == "lStar" ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction") "\"/>"
         else if (t == "color")    d = "<color name=\"" n "\">#00000000</color>"
         else if (t == "dimen")    d = "<dimen name=\"" n "\">0dp</dimen>"
         else if (t == "drawable") d = "<drawable name=\"" n "\">#00000000</drawable>"
         else if (t == "string")   d = "<string name=\"" n "\">\"\"</string>"
         else if (t == "integer")  d = "<integer name=\"" n "\">0</integer>"
         else if (t == "bool")     d = "<bool name=\"" n "\">false</bool>"
         else                      d = "<item type=\"id\" name=\"" n "\"/>"
         printf "  %s\n  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", d, t, n, v }
       BEGIN { print "<resources>" } END { print "</resources>" }' "$out/have.txt" "$out/r.txt" > "$out/res/values/shim.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$out/AndroidManifest.xml"
  "$AAPT2" compile --dir "$out/res" -o "$out/shim.zip"
  "$AAPT2" link -x --manifest "$out/AndroidManifest.xml" -o "$out/shim.apk" "$out/shim.zip"   # -x: package id 0x01
}

# aapt2 from API 29 does not know <macro> (compile-time aliases): substitute @macro/x by its value.
inline_macros() {  # <res-dir>
  local res=$1 f
  grep -rlq -e '<macro ' "$res" 2>/dev/null || return 0
  awk 'match($0, /<macro name="[^"]*">[^<]*<\/macro>/) {
         s = substr($0, RSTART, RLENGTH); n = s; sub(/^<macro name="/, "", n); sub(/".*/, "", n)
         v = s; sub(/^<macro name="[^"]*">/, "", v); sub(/<\/macro>$/, "", v); print n "\t" v }' \
      $(grep -rl -e '<macro ' "$res") > "$res/../macros.tsv"
  for f in $(grep -rl -e '@macro/' -e '<macro ' "$res"); do
    awk -F'\t' 'FNR == NR { m[$1] = $2; next }
         /<macro name=/ { next }
         { for (i = 0; i < 10 && match($0, /@macro\/[A-Za-z0-9_.]+/); i++) {
             n = substr($0, RSTART + 7, RLENGTH - 7)
             $0 = substr($0, 1, RSTART - 1) m[n] substr($0, RSTART + RLENGTH) }
           print }' "$res/../macros.tsv" "$f" > "$f.tmp" && mv "$f.tmp" "$f"
  done
}

cmd=${1:-}; shift || true
case "$cmd" in
classes)
  list=$1; out=$2
  tmp=$(dirname "$out")/aar-jars
  rm -rf "$tmp"; mkdir -p "$tmp" "$out"
  for aar in $(tr ':' ' ' < "$list"); do
    n=$(basename "$aar" .aar)
    unzip_some "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp/$n"
    for j in "$tmp/$n"/classes.jar "$tmp/$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip_some "$j" -x 'META-INF/MANIFEST.MF' -d "$out"; fi
    done
  done
  ;;

sources)
  src=$1; excludes=$2; out=$3
  rm -rf "$out"; mkdir -p "$out"
  cp -r "$src/." "$out/"
  if [ -f "$excludes" ]; then
    sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$excludes" | while read -r f; do
      [ -e "$src/$f" ] || die "$excludes names $f, which is not in $src"
      rm -rf "${out:?}/$f"
    done
  fi
  ;;

resources)
  list=$1; mod=$2; build=$3; android_all=${4:-}
  [ -x "$AAPT2" ] || die "aapt2 not found (apt-get install aapt)"
  includes=(); IFS=: read -ra fw <<< "$FRAMEWORK_RES"
  for f in "${fw[@]}"; do [ -f "$f" ] || die "$f not found (apt-get install android-framework-res)"; includes+=(-I "$f"); done
  command -v javap >/dev/null || android_all=''
  if [ -n "$android_all" ]; then make_shim "$android_all" "${fw[0]}" "$build/aapt-shim"; includes+=(-I "$build/aapt-shim/shim.apk"); fi
  manifest=$mod/src/main/AndroidManifest.xml
  work=$build/aapt; gen=$build/generated-sources/r; cfg=$build/generated-test-resources/com/android/tools
  rm -rf "$work" "$gen"; mkdir -p "$work/aar" "$work/flat" "$gen" "$cfg"
  # API-29 aapt2 knows no foregroundServiceType="microphone" (API 30): link a copy without it.
  sed 's/ android:foregroundServiceType="microphone"//' "$manifest" > "$work/AndroidManifest.xml"

  overlays=(); libr=(); assets=()
  # AAR order = Maven's resolution order written by dependency:build-classpath (dependents first);
  # aapt2 overlays: last one wins, so feed them reversed and the app last.
  mapfile -t ordered < <(tr ':' '\n' < "$list" | grep '\.aar$' | tac)
  for aar in "${ordered[@]}"; do
    n=$(basename "$aar" .aar); d=$work/aar/$n
    unzip_some "$aar" 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      inline_macros "$d/res"
      "$AAPT2" compile --dir "$d/res" -o "$work/flat/$n.zip"
      overlays+=(-R "$work/flat/$n.zip")
    fi
    # libraries whose classes reference R (non-empty R.txt) get an R class of their own
    if [ -s "$d/R.txt" ]; then libr+=("$d"); fi
    if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  done
  "$AAPT2" compile --dir "$mod/src/main/res" -o "$work/flat/app.zip"
  if [ -d "$mod/src/main/assets" ]; then assets=(-A "$mod/src/main/assets" "${assets[@]}"); fi

  app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  custom=(); if [ -n "$R_PACKAGE" ] && [ "$R_PACKAGE" != "$app_pkg" ]; then custom=(--custom-package "$R_PACKAGE"); fi

  "$AAPT2" link "${includes[@]}" --manifest "$work/AndroidManifest.xml" "${custom[@]}" \
      --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
      --auto-add-overlay "${overlays[@]}" -R "$work/flat/app.zip" "${assets[@]}" \
      --java "$gen" --output-text-symbols "$work/R.txt" \
      -o "$build/resources.ap_"

  # Library R classes: only each library's own symbols (its R.txt), with the ids of the
  # final table (aapt2 --extra-packages would copy the whole app R into every package).
  pkgof() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -1; }
  for p in $(for d in "${libr[@]}"; do pkgof "$d"; done | sort -u); do
    files=(); for d in "${libr[@]}"; do if [ "$(pkgof "$d")" = "$p" ]; then files+=("$d/R.txt"); fi; done
    out=$gen/${p//.//}/R.java; mkdir -p "$(dirname "$out")"
    awk -v pkg="$p" '
      function val(line) { sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", line); return line }
      FNR == NR { v[$2 " " $3] = val($0); next }            # final R.txt of the app
      { k = $2 " " $3; if (!(k in v) || (k in seen)) next; seen[k] = 1
        if (!($2 in body)) order[n++] = $2
        if ($1 == "int[]") body[$2] = body[$2] "    public static int[] " $3 " = " v[k] ";\n"
        else               body[$2] = body[$2] "    public static int " $3 " = " v[k] ";\n" }
      END { printf "package %s;\n\npublic final class R {\n", pkg
            for (i = 0; i < n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
            print "}" }' "$work/R.txt" "${files[@]}" > "$out"
  done

  cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$(cd "$(dirname "$manifest")" && pwd)/AndroidManifest.xml
android_resource_apk=$(cd "$build" && pwd)/resources.ap_
android_custom_package=${R_PACKAGE:-$app_pkg}
EOF
  ;;
*) die "usage: $0 classes|sources|resources ..." ;;
esac
