#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin has copied every AAR to target/aar/{main,test}/<artifact>.aar;
# this script explodes each into target/aar/{main,test}/<artifact>/ and then
#  1. unzips each AAR's classes.jar and libs/*.jar into target/classes (main) or
#     target/test-classes (test-only AARs such as androidx.test:monitor);
#  2. runs aapt over src/main/res + every AAR's res/, producing R.java for the app
#     and for every library package (--extra-packages) and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric.
#  0. copies src/main/java to target/app-src less the files the pom still excludes (both
#     compilers read that copy);
# usage: android-prep.sh <basedir> <builddir> <framework-res.apk> <excluded files, blank-separated>
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3; EXCLUDED=${4:-}
rm -rf "$OUT/app-src"; mkdir -p "$OUT"; cp -r "$BASE/src/main/java" "$OUT/app-src"
for f in $EXCLUDED; do rm -f "$OUT/app-src/$f"; done
AAR=$OUT/aar
# maven-dependency-plugin copied the .aar files to $AAR/{main,test}/*.aar; explode each
for f in "$AAR"/main/*.aar "$AAR"/test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # aapt v1 cannot read some aapt2-era syntax found in AAR values: rewrite it
    #  <id name="x"/>                              -> <item type="id" name="x"/>
    #  <attr format="dimension" name="android:x"/> -> <attr name="android:x"/>  (in styleables)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      #  layout="@id/x" used before x is declared (aapt2 allows it) -> "@+id/x"
      find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#"@id/#"@+id/#g'
    fi
  fi
done
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$OUT/classes" "$OUT/test-classes"
extract() { # $1 = aar dir, $2 = destination classes dir
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest"
  done
  rm -f "$dest/module-info.class"
}
for d in "$AAR"/main/*/; do [ -d "$d" ] && extract "$d" "$OUT/classes"; done
if [ -d "$AAR/test" ]; then for d in "$AAR"/test/*/; do [ -d "$d" ] && extract "$d" "$OUT/test-classes"; done; fi

# Resource dirs: app first (highest priority), then libraries. Libraries that are
# "higher level" go first so that their overrides win over their dependencies.
order() { case "$(basename "$1")" in
  material*) echo 1;; appcompat-resources*) echo 3;; appcompat*) echo 2;;
  *) echo 5;; esac; }
RES_ARGS=(-S "$BASE/src/main/res")
# stand-ins of stubs/ that ship resources: their res dir, and the packages whose R they read
[ -d "$BASE/stubs/res" ] && RES_ARGS+=(-S "$BASE/stubs/res")
PKGS=(tino.library.customeview com.hardlove.library com.bigkoo.pickerview)
for d in $(for d in "$AAR"/main/*/; do echo "$(order "$d") $d"; done | sort -k1,1n -k2 | cut -d' ' -f2); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "${d%/}/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.peltevo.shugg
PROPS
echo "android-prep: $(ls -d "$AAR"/main/*/ | wc -l) AARs, ${#PKGS[@]} resource packages, R.java in $GEN"
