#!/bin/bash
# Build step run by the pom: unpacks the AARs that it copied into target/aar, puts their classes into target/classes (for javac and
# kotlinc), then makes the R classes and the resource package for Robolectric in one Debian aapt run
# over src/main/res and the AARs' resources.
set -e
framework_res=$1
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-res $t/generated-sources/r $t/classes
res=(-S src/main/res)
packages=com.fof.android.vlcplayer:io.nn.lpop
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar/$name/
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $t/classes
  done
  if [ -n "$(ls -A "$d"res 2>/dev/null)" ]; then
    cp -r "$d"res $t/aar-res/$name
    # aapt 10 rejects <id name="x"/> in values; it takes the older form.
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' $t/aar-res/$name/values*/*.xml
    res+=(-S $t/aar-res/$name)
  fi
  packages+=":$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework_res" \
  -J $t/generated-sources/r --extra-packages "$packages" -F $t/resources.ap_
