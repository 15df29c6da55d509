#!/usr/bin/env bash
# Android resources and AARs for a plain Maven build; `mvn test` runs it (generate-sources),
# after maven-dependency-plugin wrote target/aars.txt: the ':'-separated paths of every AAR
# that Maven resolved (transitive and test ones too). For each AAR it
#  1. unpacks it into target/aar/NAME, and its classes.jar and libs/*.jar into target/classes,
#     which puts their classes on javac's and surefire's class path;
#  2. mends what Debian's aapt (v1, Android 10) can't read in resources made for aapt2.
# Then aapt compiles src/main/res over every AAR's res/ into
#  target/generated-sources/r  R.java for the app and for each library package (same ids)
#  target/app.ap_              resources.arsc, binary manifest and assets, for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)   # the first -S wins when two define the same resource
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
pkgs=()
IFS=: read -r -a aars < "$T/aars.txt" || true   # the file has no final newline
for aar in "${aars[@]}"; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then assets+=(-A "$d/assets"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2 accepts, aapt does not: <id name=".."/>; a format on an android: attribute in a
    # styleable; a dimen of 30%; @id/x used above its @+id/x; -v30+ folders (framework is 29).
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -f "$T/classes/module-info.class"   # else surefire would use the module path
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
