#!/usr/bin/env bash
# Makes the media of the content-server stand-in (a stand-in for the app's content servers, see Server.java):
# icons, theme videos and thumbnails, template previews and zips under stubs/server/data, with ffmpeg
# (solid colours, a sine tone). Deterministic: bit-exact single-threaded encoders, fixed zip times.
# The JSON lists and policy.html next to the media are written by hand. Run: bash stubs/server/make-data.sh
set -euo pipefail
cd "$(dirname "$0")"; mkdir -p data; cd data
ff() { ffmpeg -nostdin -loglevel error -y -threads 1 "$@"; }
bx=(-fflags +bitexact -flags:v +bitexact -flags:a +bitexact -map_metadata -1)
# video OUT SECONDS GRAPH TONE_HZ: H.264 yuv420p, 10 fps, mono AAC tone
video() {
  ff -f lavfi -i "$3" -f lavfi -i "sine=frequency=$4:sample_rate=22050:duration=$2" -c:v libx264 -preset veryslow \
    -crf 30 -pix_fmt yuv420p -c:a aac -b:a 16k -ac 1 "${bx[@]}" -movflags +faststart -shortest "$1"
}
still() { ff "${@:2}" -frames:v 1 "${bx[@]}" "$1"; }   # still OUT INPUT... (first frame)
src() { echo "color=c=$1:s=${2:-320x480}:r=10:d=${3:-2}"; }
# keyed OUT VIDEO PHOTO_GRAPH SIZE: VIDEO with its 0xff0000 keyed out, over a plain "photo", scaled to SIZE
keyed() {
  ff -i "$2" -f lavfi -i "$3" -filter_complex "[0:v]colorkey=0xff0000:0.2:0.3[k];[1:v][k]overlay,scale=$4" -c:v libx264 \
    -preset veryslow -crf 30 -pix_fmt yuv420p -c:a aac -b:a 16k -ac 1 "${bx[@]}" -movflags +faststart -shortest "$1"
}

mkdir -p icons categories themes/video themes/thumb themes/videothumb templates/1 templates/2
rm -f icons/* categories/* themes/*/* templates/*/*

still icons/app1.png -f lavfi -i "$(src 0x2e86de 48x48 1),drawbox=x=12:y=12:w=24:h=24:color=white:t=fill"
still icons/app2.png -f lavfi -i "$(src 0x27ae60 48x48 1),drawbox=x=8:y=20:w=32:h=8:color=white:t=fill"
still categories/1.png -f lavfi -i "$(src 0xe84393 64x64 1),drawbox=x=16:y=16:w=32:h=32:color=white:t=fill"
still categories/2.png -f lavfi -i "$(src 0xfdcb6e 64x64 1),drawbox=x=8:y=28:w=48:h=8:color=white:t=fill"

# Online themes: mostly 0xff0000 (CropPhotoActivity keys that colour out) with a frame and a moving square.
theme() { # NAME FRAME_COLOUR SQUARE_EXPR TONE_HZ
  video themes/video/$1.mp4 2 "$(src 0xff0000),drawbox=x=0:y=0:w=iw:h=ih:color=$2:t=16[bg];$(src $2 80x80)[sq];[bg][sq]overlay=$3" $4
  still themes/thumb/$1.jpg -ss 1 -i themes/video/$1.mp4 -vf scale=160:240
  keyed themes/videothumb/$1.mp4 themes/video/$1.mp4 "$(src 0x7f8c8d 320x480)" 160:240   # preview clip
}
theme online01 0xffd700 "x=t*120:y=200" 440
theme online02 0x00cec9 "x=120:y=t*200" 523

# Templates: <category>/<name>.{mp4 preview, jpg thumbnail, zip}; the zip holds <name>/python.json (one entry under
# "images" for each of the 3 photos) and <name>/output.mp4, the template video: 0xff0000 where the photos show
# (VideoMakingActivity keys that colour out, as CropPhotoActivity does a theme's) inside a frame of the template's colour.
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
template() { # CATEGORY NAME COLOUR TONE_HZ
  local d=$tmp/$2 photos="" i cols=(0xffffff 0xdfe6e9 0xb2bec3)
  mkdir -p "$d"
  video "$d/output.mp4" 3 "$(src 0xff0000 720x1280 3),drawbox=x=0:y=0:w=iw:h=ih:color=$3:t=120" $4
  printf '{"images":[{},{},{}]}\n' > "$d/python.json"
  # preview clip: the template keyed over three plain "photos", one a second
  for i in 0 1 2; do photos+=",drawbox=x=0:y=0:w=iw:h=ih:t=fill:color=${cols[i]}:enable='between(t,$i,$((i + 1)))'"; done
  keyed templates/$1/$2.mp4 "$d/output.mp4" "$(src 0xffffff 720x1280 3)$photos" 320:480
  still templates/$1/$2.jpg -ss 0.5 -i templates/$1/$2.mp4 -vf scale=160:240
  touch -d '2020-01-01 00:00:00 UTC' "$d" "$d"/*
  (cd "$tmp" && TZ=UTC zip -X -q "$OLDPWD/templates/$1/$2.zip" "$2/" "$2/python.json" "$2/output.mp4")
}
# template colours lie far from the key colour, so that none of them is keyed out
template 1 hearts 0xff9ff3 330
template 1 roses 0xffeaa7 349
template 1 petals 0xa29bfe 392
template 2 cake 0x0984e3 262
