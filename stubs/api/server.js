// Stand-in for the Soltevik app's backend, for local runs and tests. Not the real service.
//
// Start: node stubs/api/server.js   (env PORT, default 8089; env APP_VERSION overrides the reported
// Android version, otherwise versionName is read from ../../src/main/AndroidManifest.xml, or "1.0").
// Listens on 127.0.0.1 only. Data is seeded from data.json next to this file and kept in memory:
// changes (transfers, feedback, moments, profile, password resets) last until the process ends and
// are never written back. Uses node's built-in modules only.
//
// The app's base URL is http://127.0.0.1:<port>/api/; the path after "/api/" is matched without
// regard to case. Every JSON answer has "MessageType": 1 (success, with "DataList" and "Message") or
// 2 (failure, with "Message"). Image URLs point back at this server (/img/<name>.png: a generated
// one-colour PNG), video and report URLs at /media/<name>.html, web pages at /pages/<name>.html and
// moment images at /moments/<id>.<ext>.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const { URL } = require('url');

const PORT = process.env.PORT ? Number(process.env.PORT) : 8089;
const MANIFEST = path.join(__dirname, '../../src/main/AndroidManifest.xml');
const db = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const uploads = new Map(); // momentId -> { type, ext, data } for images sent to saveMomentImage
const resets = []; // forgot-password requests: { userId, emailId, date }
const MAX_BODY = 25 * 1024 * 1024;
const PROCESS_ORDER = ['CHOSEN BY', 'ARCHITECTED BY', 'LASERCUT BY', 'CRAFTED BY', 'GROOMED BY'];

// ---------- small helpers ----------

const ok = (DataList, Message = '') => ({ MessageType: 1, Message, DataList });
const fail = (Message) => ({ MessageType: 2, Message });
const same = (a, b) => String(a).trim().toLowerCase() === String(b).trim().toLowerCase();
const fill = (text, vars) => String(text).replace(/\{(\w+)\}/g, (m, k) => (k in vars ? vars[k] : m));
const img = (base, name) => `${base}/img/${encodeURIComponent(name)}.png`;
const media = (base, name) => `${base}/media/${encodeURIComponent(name)}.html`;

const userById = (id) => db.users.find((u) => String(u.userId) === String(id).trim());
const userByEmail = (email) => db.users.find((u) => same(u.emailId, email));
const jewelByNo = (no) => db.jewels.find((j) => same(j.jewelNo, no));
const stoneByNo = (no) => db.stones.find((s) => same(s.DTLNo, no) || (s.cert && same(s.cert.ReportNo, no)));
// A stone in a jewel belongs to the jewel's owner; a loose stone has its own ownerId.
const stoneOwner = (s) => (s.jewelNo ? (jewelByNo(s.jewelNo) || {}).ownerId : s.ownerId);

function appVersion() {
  if (process.env.APP_VERSION) return process.env.APP_VERSION;
  try {
    const m = fs.readFileSync(MANIFEST, 'utf8').match(/android:versionName="([^"]*)"/);
    return m ? m[1] : '1.0';
  } catch (e) {
    return '1.0';
  }
}

const MONTHS = ['Jan', 'Feb', 'Mar', 'Apr', 'May', 'Jun', 'Jul', 'Aug', 'Sep', 'Oct', 'Nov', 'Dec'];
function readableDate(iso) {
  const d = new Date(iso);
  const two = (n) => String(n).padStart(2, '0');
  return `${d.getUTCDate()} ${MONTHS[d.getUTCMonth()]} ${d.getUTCFullYear()}, ${two(d.getUTCHours())}:${two(d.getUTCMinutes())}`;
}

// page/count as the app sends them ("1", "20"); returns one page of the list and the full count.
function paged(list, P) {
  const page = Math.max(1, parseInt(P.str('page'), 10) || 1);
  const count = Math.min(100, Math.max(1, parseInt(P.str('count'), 10) || 20));
  return { Data: list.slice((page - 1) * count, page * count), TotCnt: list.length };
}

// ---------- PNG placeholders ----------

const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
function pngChunk(type, data) {
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const out = Buffer.alloc(body.length + 8);
  out.writeUInt32BE(data.length, 0);
  body.copy(out, 4);
  out.writeUInt32BE(crc32(body), body.length + 4);
  return out;
}
const pngCache = new Map();
// A size x size PNG of one colour derived from the name (same name, same colour).
function placeholderPng(name, size = 64) {
  if (pngCache.has(name)) return pngCache.get(name);
  const h = crc32(Buffer.from(name));
  const rgb = [h & 0xff, (h >>> 8) & 0xff, (h >>> 16) & 0xff].map((v) => 48 + (v % 176));
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0);
  ihdr.writeUInt32BE(size, 4);
  ihdr[8] = 8; // bit depth
  ihdr[9] = 2; // colour type: RGB
  const row = Buffer.alloc(1 + size * 3); // filter byte 0, then the pixels
  for (let x = 0; x < size; x++) row.set(rgb, 1 + x * 3);
  const png = Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    pngChunk('IHDR', ihdr),
    pngChunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))),
    pngChunk('IEND', Buffer.alloc(0)),
  ]);
  pngCache.set(name, png);
  return png;
}

// ---------- shapes of the answers ----------

function profile(u, base) {
  return {
    userId: u.userId, emailId: u.emailId, personName: u.personName, companyName: u.companyName,
    categoryId: u.categoryId, isTwoStepVerification: !!u.isTwoStepVerification, ...u.theme,
    bgImgName: img(base, u.images.bg), logoImgName: img(base, u.images.logo), hdrImgName: img(base, u.images.hdr),
  };
}

const stoneImage = (s, base) => (s.image ? img(base, `stone-${s.DTLNo}`) : '');

// A jewel as a list row. DTLNo holds the jewel's diamond numbers, comma-separated.
function jewelRow(j, base) {
  const pics = j.images.map((n) => img(base, n));
  return {
    jewelNo: j.jewelNo, jewelName: j.jewelName, JewelImg: pics[0] || '', finishImg1: pics[0] || '',
    allFinishImg: pics.join(','), DTLNo: j.stones.join(','), DTLCount: j.stones.length,
    is_multiple: j.stones.length > 1,
  };
}

const JEWEL_TEXT_FIELDS = ['tag', 'jewelDescr', 'Metal', 'grossWeight', 'netWeight', 'finish', 'plating', 'size',
  'designerName', 'masterName', 'moulderName', 'casterName', 'goldFilerName', 'stoneSetterName', 'polisherName',
  'qCheckerName', 'invoiceBy'];
function jewelDetail(j, base) {
  const row = jewelRow(j, base);
  for (const f of JEWEL_TEXT_FIELDS) row[f] = j[f] == null ? '' : String(j[f]);
  const owner = userById(j.ownerId);
  row.ownerName = owner ? owner.personName : '';
  return row;
}

function stoneRow(s, base) {
  const pic = stoneImage(s, base);
  return {
    DTLNo: s.DTLNo, Shape: s.Shape, Carat: s.Weight, Color: s.Color, Purity: s.Purity,
    finishImg1: pic, allFinishImg: pic, jewelNo: s.jewelNo || '', jewelName: '',
  };
}

function transferRow(t, base) {
  const from = userById(t.fromUserId);
  const common = { reqId: t.reqId, fromUserName: from ? from.personName : '', reqDate: readableDate(t.reqDate) };
  if (t.type === 'jewel') {
    const j = jewelByNo(t.no);
    return { ...jewelRow(j, base), Shape: '', ...common };
  }
  return { ...stoneRow(stoneByNo(t.no), base), ...common };
}

function summaryEntry(s, proc, base) {
  const step = s.steps[proc];
  const w = db.workers[step.by];
  const entry = {
    Process: proc, Name: w.Name, Village: w.Village, Age: String(w.Age), ECode: w.ECode, ExpYear: w.ExpYear,
    Weight: step.Weight, Color: s.Color, Shape: proc === 'CHOSEN BY' ? 'Rough' : s.Shape, Purity: s.Purity,
    Grade: proc === 'CRAFTED BY' || proc === 'GROOMED BY' ? s.Grade : '', empUrl: img(base, `emp-${step.by}`),
  };
  entry.Descr = fill(db.processes[proc], entry);
  return entry;
}

function stoneDetail(s, userId, base) {
  const m = s.origin && db.mines[s.origin.mine];
  const origin = !m ? {} : {
    OriginCountry: m.OriginCountry, MineName: m.MineName, Descr: m.Descr, Carat: s.origin.Carat,
    OriginCountryFlag: img(base, m.flag), MineMap: img(base, m.map),
    roughPath: s.origin.rough ? img(base, `rough-${s.DTLNo}`) : '',
    kpPath: s.origin.kp ? img(base, `kp-${s.DTLNo}`) : '',
  };
  const c = s.cert;
  const certDetail = !c ? {} : {
    Cert: c.lab, Descr: db.labs[c.lab] || '', ReportNo: c.ReportNo, Weight: s.Weight, Purity: s.Purity,
    Color: s.Color, Grade: s.Grade, ReportUrl: img(base, `cert-${c.ReportNo}`), labLogo: img(base, `lab-${c.lab}`),
  };
  const md = s.media || {};
  const own = userId !== '' && String(stoneOwner(s)) === String(userId).trim();
  return {
    DTLNo: s.DTLNo, jewelNo: s.jewelNo || '',
    DTL: [{ DTLNo: s.DTLNo, Shape: s.Shape, Weight: s.Weight, Color: s.Color, Purity: s.Purity, Grade: s.Grade,
      finishImg1: stoneImage(s, base), jewelNo: s.jewelNo || '' }],
    Summary: PROCESS_ORDER.filter((p) => s.steps[p]).map((p) => summaryEntry(s, p, base)),
    origin, certDetail,
    planPath: md.plan ? img(base, `plan-${s.DTLNo}`) : '',
    planVidPath: md.planVid ? media(base, `planning-${s.DTLNo}`) : '',
    roughVidPath: md.roughVid ? media(base, `rough-${s.DTLNo}`) : '',
    vidPath: md.polishVid ? media(base, `polished-${s.DTLNo}`) : '',
    lightPerform: s.lightPerform ? media(base, `light-${s.DTLNo}`) : '',
    IsOwnJewellery: own ? '1' : '0',
  };
}

function momentRow(m, base) {
  const ext = uploads.has(m.momentId) ? uploads.get(m.momentId).ext : 'png';
  return {
    momentId: m.momentId, jewelNo: m.jewelNo, userId: m.userId, momDescr: m.momDescr || '',
    imgName: `${base}/moments/${m.momentId}.${ext}`, creDate: readableDate(m.creDate),
  };
}

// warranty / about: inline HTML or a page on this server.
function infoRow(u, field, base) {
  const c = u[field] || {};
  const vars = { personName: u.personName, companyName: u.companyName };
  const isUrl = !!c.page;
  const html = isUrl ? '' : fill(c.html || '', vars);
  const row = { isUrl, url: isUrl ? `${base}/pages/${encodeURIComponent(c.page)}.html` : '', [field]: html };
  if (field === 'about') row.warranty = html; // so a screen copied from WarrantyActivity works as is
  return row;
}

// ---------- endpoints (keys: lower-cased path after /api/) ----------

function ownership(kind) {
  const field = kind === 'jewel' ? 'jewelNoArr' : 'DTLNoArr';
  const label = kind === 'jewel' ? 'Jewellery' : 'Diamond';
  return (P) => {
    const action = P.str('actionId');
    if (action !== '2' && action !== '3') return fail('Unsupported actionId (2 accepts, 3 rejects)');
    const u = userById(P.str('recUserId'));
    if (!u) return fail('User not found');
    const nos = P.str(field).split(',').map((n) => n.trim()).filter(Boolean);
    if (!nos.length) return fail(`No ${label.toLowerCase()} number given`);
    const reqs = nos.map((no) => db.transfers.find((t) => t.type === kind && same(t.no, no) && t.toUserId === u.userId));
    const missing = nos.filter((no, i) => !reqs[i]);
    if (missing.length) return fail(`No pending transfer request for ${missing.join(', ')}`);
    if (u.categoryId !== 5 && (!u.tranPassword || P.str('tranPassword') !== u.tranPassword)) {
      return fail('Invalid transaction password');
    }
    for (const t of reqs) {
      if (action === '2') (kind === 'jewel' ? jewelByNo(t.no) : stoneByNo(t.no)).ownerId = u.userId;
      db.transfers.splice(db.transfers.indexOf(t), 1);
    }
    const list = reqs.map((t) => t.no).join(', ');
    return ok([], action === '2' ? `${label} ${list} transferred to you successfully` : `Transfer request for ${list} rejected`);
  };
}

function userInfo(field) {
  return (P, base) => {
    const u = userById(P.str('userId'));
    return u ? ok([infoRow(u, field, base)]) : fail('User not found');
  };
}

const routes = {
  'loginapi/getappversion'(P) {
    if (P.has('appId') && P.str('appId') !== '2') return fail(`Unknown appId ${P.str('appId')}`);
    return ok({ AndVersion: appVersion(), appId: 2 });
  },

  'userapi/isauthenticateduser'(P, base) {
    const email = P.str('emailId').trim();
    if (!email || !P.str('password')) return fail('Please enter your email and password');
    const u = userByEmail(email);
    if (!u || u.password !== P.str('password')) return fail('Invalid email or password');
    u.lastLogin = { date: new Date().toISOString(), deviceType: P.str('deviceType') };
    return ok([profile(u, base)], 'Login successful');
  },

  'userapi/forgotpassword'(P) {
    const email = P.str('emailId').trim();
    const u = email && userByEmail(email);
    if (!u) return fail(`No account is registered with the e-mail ${email || '(empty)'}`);
    resets.push({ userId: u.userId, emailId: u.emailId, date: new Date().toISOString() });
    const n = resets.filter((r) => r.userId === u.userId).length;
    return ok([], `Password reset instructions have been sent to ${u.emailId}` + (n > 1 ? ` (request ${n})` : ''));
  },

  'userapi/user_crud'(P, base) {
    const action = P.str('actionId');
    const u = userById(P.str('userId'));
    if (!u) return fail('User not found');
    if (action !== '2') return fail('Unsupported actionId');
    const name = P.has('personName') ? P.str('personName').trim() : u.personName;
    const email = P.has('emailId') ? P.str('emailId').trim() : u.emailId;
    const newPw = P.str('newPassword');
    if (!name) return fail('Name is required');
    if (!/^[^\s@]+@[^\s@]+\.[^\s@]+$/.test(email)) return fail('Please enter a valid email address');
    const other = userByEmail(email);
    if (other && other !== u) return fail('This email is already used by another account');
    if (newPw && P.str('oldPassword') !== u.password) return fail('Old password is incorrect');
    u.personName = name;
    u.emailId = email;
    if (P.has('isTwoStepVerification')) u.isTwoStepVerification = /^(true|1|yes)$/i.test(P.str('isTwoStepVerification'));
    if (newPw) u.password = newPw;
    return ok([profile(u, base)], 'Profile updated successfully');
  },

  'jewelleryapi/getjewellerydetail'(P, base) {
    const action = P.str('actionId');
    if (action === '1') {
      const u = userById(P.str('userId'));
      if (!u) return fail('User not found');
      const mine = db.jewels.filter((j) => j.ownerId === u.userId).sort((a, b) => a.jewelNo.localeCompare(b.jewelNo));
      const page = paged(mine, P);
      return ok({ Data: page.Data.map((j) => jewelRow(j, base)), TotCnt: page.TotCnt });
    }
    if (action === '2') {
      const j = jewelByNo(P.str('jewelNo'));
      return j ? ok([jewelDetail(j, base)]) : fail(`Jewellery ${P.str('jewelNo')} not found`);
    }
    return fail('Unsupported actionId');
  },

  'stockapi/getdtlstonelist'(P, base) {
    const action = P.str('actionId');
    const u = userById(P.str('userId'));
    if (!u) return fail('User not found');
    const desc = same(P.str('orderby'), 'desc') ? -1 : 1;
    if (action === '2') { // the user's loose diamonds (stones set in a jewel come with the jewel)
      const mine = db.stones.filter((s) => !s.jewelNo && s.ownerId === u.userId)
        .sort((a, b) => desc * a.DTLNo.localeCompare(b.DTLNo));
      const page = paged(mine, P);
      return ok({ Data: page.Data.map((s) => stoneRow(s, base)), TotCnt: page.TotCnt });
    }
    if (action === '9') { // transfer requests waiting for the user
      const waiting = db.transfers.filter((t) => t.toUserId === u.userId)
        .sort((a, b) => desc * a.reqDate.localeCompare(b.reqDate));
      const page = paged(waiting, P);
      return ok({ Data: page.Data.map((t) => transferRow(t, base)), TotCnt: page.TotCnt });
    }
    return fail('Unsupported actionId');
  },

  'stockapi/getdtlstonedetail'(P, base) {
    const no = P.str('dtlCert').trim();
    const s = no && stoneByNo(no);
    if (!s) return fail(`Diamond ${no || '(empty)'} not found`);
    return ok(stoneDetail(s, P.str('userId'), base));
  },

  'userapi/transownership_app': ownership('stone'),
  'userapi/jewelownership_app': ownership('jewel'),

  'feedbackapi/feedback_crud'(P) {
    const u = userById(P.str('userId'));
    if (!u) return fail('User not found');
    const text = P.str('feedback');
    if (!text.trim()) return fail('Please enter your feedback');
    const f = { feedbackId: db.feedback.length + 1, userId: u.userId, feedback: text, deviceType: P.str('deviceType'),
      creDate: new Date().toISOString() };
    db.feedback.push(f);
    return ok([{ ...f, creDate: readableDate(f.creDate) }], `Thank you, ${u.personName}. Your feedback has been received.`);
  },

  'userapi/getuserwarranty': userInfo('warranty'),
  'userapi/getuserabout': userInfo('about'),

  'momentapi/getmomentimage'(P, base) {
    const j = jewelByNo(P.str('jewelNo'));
    if (!j) return fail(`Jewellery ${P.str('jewelNo')} not found`);
    const list = db.moments.filter((m) => m.jewelNo === j.jewelNo)
      .sort((a, b) => b.creDate.localeCompare(a.creDate) || b.momentId - a.momentId); // newest first
    return ok(list.map((m) => momentRow(m, base)));
  },

  // multipart/form-data; the parameters come as HTTP headers (or, failing that, as form fields).
  'momentapi/savemomentimage'(P, base, req) {
    const action = P.str('actionId');
    if (action === '1') {
      const j = jewelByNo(P.str('jewelNo'));
      if (!j) return fail(`Jewellery ${P.str('jewelNo')} not found`);
      if (P.has('userId') && P.str('userId') && !userById(P.str('userId'))) return fail('User not found');
      const file = (req.parts || []).find((p) => p.filename != null);
      if (!file || !file.data.length) return fail('No image file received');
      const kind = imageType(file);
      if (!kind) return fail('The file is not a PNG, JPEG, GIF or WebP image');
      const id = db.moments.reduce((max, m) => Math.max(max, m.momentId), 0) + 1;
      const m = { momentId: id, jewelNo: j.jewelNo, userId: parseInt(P.str('userId'), 10) || 0,
        momDescr: P.str('momDescr'), creDate: new Date().toISOString() };
      db.moments.push(m);
      uploads.set(id, { ...kind, data: file.data });
      return ok([momentRow(m, base)], 'Moment saved successfully');
    }
    if (action === '2') {
      const m = db.moments.find((x) => String(x.momentId) === P.str('momentId').trim() && same(x.jewelNo, P.str('jewelNo')));
      if (!m) return fail('Moment not found');
      db.moments.splice(db.moments.indexOf(m), 1);
      uploads.delete(m.momentId);
      return ok([], 'Moment deleted successfully');
    }
    return fail('Unsupported actionId (1 saves, 2 deletes)');
  },
};

// ---------- request parsing ----------

// Knows the image kind from the bytes, falling back to the part's Content-Type.
function imageType(file) {
  const b = file.data;
  if (b.length > 8 && b.readUInt32BE(0) === 0x89504e47) return { type: 'image/png', ext: 'png' };
  if (b.length > 3 && b[0] === 0xff && b[1] === 0xd8) return { type: 'image/jpeg', ext: 'jpg' };
  if (b.slice(0, 4).toString('latin1') === 'GIF8') return { type: 'image/gif', ext: 'gif' };
  if (b.slice(0, 4).toString('latin1') === 'RIFF' && b.slice(8, 12).toString('latin1') === 'WEBP') return { type: 'image/webp', ext: 'webp' };
  const t = (file.type || '').toLowerCase();
  const known = { 'image/png': 'png', 'image/jpeg': 'jpg', 'image/jpg': 'jpg', 'image/gif': 'gif', 'image/webp': 'webp' };
  return known[t] ? { type: t === 'image/jpg' ? 'image/jpeg' : t, ext: known[t] } : null;
}

function parseMultipart(buf, contentType) {
  const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType);
  if (!m) return [];
  const delim = Buffer.from('--' + (m[1] || m[2]).trim());
  const parts = [];
  let pos = buf.indexOf(delim);
  while (pos !== -1) {
    let start = pos + delim.length;
    if (buf.slice(start, start + 2).toString() === '--') break;
    if (buf.slice(start, start + 2).toString() === '\r\n') start += 2;
    const next = buf.indexOf(delim, start);
    if (next === -1) break;
    const part = buf.slice(start, next - 2); // drop the CRLF before the next delimiter
    const sep = part.indexOf('\r\n\r\n');
    if (sep !== -1) {
      const head = part.slice(0, sep).toString('utf8');
      const disp = /content-disposition:[^\r\n]*/i.exec(head);
      const name = disp && /\bname="([^"]*)"/i.exec(disp[0]);
      const filename = disp && /\bfilename="([^"]*)"/i.exec(disp[0]);
      const type = /content-type:\s*([^\r\n;]+)/i.exec(head);
      parts.push({ name: name ? name[1] : '', filename: filename ? filename[1] : null,
        type: type ? type[1].trim() : '', data: part.slice(sep + 4) });
    }
    pos = next;
  }
  return parts;
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    let size = 0;
    req.on('data', (c) => {
      size += c.length;
      if (size <= MAX_BODY) chunks.push(c); // past the limit the rest is read and dropped
    });
    req.on('end', () => (size > MAX_BODY ? reject(new Error('request body too large')) : resolve(Buffer.concat(chunks))));
    req.on('error', reject);
  });
}

// Parameters looked up by name without regard to case: query string, then body, and for
// saveMomentImage the request headers first.
function params(url, body, req, useHeaders) {
  const map = new Map();
  const put = (k, v, force) => { if (force || !map.has(k.toLowerCase())) map.set(k.toLowerCase(), v); };
  for (const [k, v] of url.searchParams) put(k, v, true);
  const ct = String(req.headers['content-type'] || '').toLowerCase();
  if (ct.startsWith('multipart/form-data')) {
    req.parts = parseMultipart(body, String(req.headers['content-type']));
    for (const p of req.parts) if (p.filename == null && p.name) put(p.name, p.data.toString('utf8'), true);
  } else if (ct.startsWith('application/x-www-form-urlencoded')) {
    for (const [k, v] of new URLSearchParams(body.toString('utf8'))) put(k, v, true);
  } else if (body.length && body.toString('utf8').trim()) {
    const json = JSON.parse(body.toString('utf8')); // a syntax error answers 400
    if (json && typeof json === 'object' && !Array.isArray(json)) for (const k of Object.keys(json)) put(k, json[k], true);
  }
  if (useHeaders) {
    for (const [k, v] of Object.entries(req.headers)) {
      let value = String(v);
      try { if (/%[0-9a-f]{2}/i.test(value)) value = decodeURIComponent(value); } catch (e) { /* keep as sent */ }
      put(k, value, true);
    }
  }
  const get = (k) => map.get(k.toLowerCase());
  return {
    has: (k) => get(k) != null,
    str: (k) => (get(k) == null ? '' : typeof get(k) === 'object' ? JSON.stringify(get(k)) : String(get(k))),
  };
}

// ---------- files served by the stand-in ----------

const MEDIA_KINDS = { planning: 'Planning video', rough: 'Rough diamond video', polished: 'Polished diamond video',
  light: 'Light performance report' };
const escapeHtml = (s) => String(s).replace(/[&<>"']/g, (c) => `&#${c.charCodeAt(0)};`);

function serveStatic(pathname, url, res) {
  let m;
  if ((m = /^\/img\/([\w.-]+)\.png$/i.exec(pathname))) {
    return send(res, 200, 'image/png', placeholderPng(decodeURIComponent(m[1])));
  }
  if ((m = /^\/moments\/(\d+)\.\w+$/i.exec(pathname))) {
    const id = Number(m[1]);
    if (!db.moments.some((x) => x.momentId === id)) return false;
    const up = uploads.get(id);
    return up ? send(res, 200, up.type, up.data) : send(res, 200, 'image/png', placeholderPng(`moment-${id}`, 128));
  }
  if ((m = /^\/media\/(\w+)-([\w.-]+)\.html$/i.exec(pathname)) && MEDIA_KINDS[m[1].toLowerCase()]) {
    const title = `${MEDIA_KINDS[m[1].toLowerCase()]} of ${m[2]}`;
    const bg = /^[0-9a-f]{6}$/i.test(url.searchParams.get('bgColor') || '') ? '#' + url.searchParams.get('bgColor') : '#ffffff';
    const fg = bg === '#ffffff' ? '#222222' : '#eeeeee';
    return send(res, 200, 'text/html; charset=utf-8', `<!doctype html><html><head><meta charset="utf-8"><title>${escapeHtml(title)}</title></head>` +
      `<body style="background:${bg};color:${fg};font-family:sans-serif"><p>${escapeHtml(title)}.</p>` +
      '<p>Placeholder served by the local backend stand-in; there is no real media here.</p></body></html>');
  }
  if ((m = /^\/pages\/([\w.-]+)\.html$/i.exec(pathname)) && db.pages[m[1]]) {
    return send(res, 200, 'text/html; charset=utf-8', db.pages[m[1]]);
  }
  return false;
}

function send(res, status, type, body) {
  const data = Buffer.isBuffer(body) ? body : Buffer.from(typeof body === 'string' ? body : JSON.stringify(body));
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': data.length });
  res.end(data);
  return true;
}
const sendJson = (res, status, obj) => send(res, status, 'application/json; charset=utf-8', obj);

// ---------- server ----------

async function handle(req, res) {
  const base = `http://${req.headers.host || `127.0.0.1:${PORT}`}`;
  const url = new URL(req.url, base);
  const pathname = url.pathname.replace(/\/{2,}/g, '/');
  const at = pathname.toLowerCase().indexOf('/api/');
  if (at === -1) {
    if (!serveStatic(pathname, url, res)) sendJson(res, 404, fail(`Not found: ${pathname}`));
    return;
  }
  const route = pathname.slice(at + 5).replace(/\/+$/, '').toLowerCase();
  const handler = Object.prototype.hasOwnProperty.call(routes, route) ? routes[route] : null;
  if (!handler) { sendJson(res, 404, fail(`Unknown endpoint: ${pathname}`)); return; }
  let P;
  try {
    P = params(url, await readBody(req), req, route === 'momentapi/savemomentimage');
  } catch (e) {
    sendJson(res, 400, fail(`Bad request: ${e.message}`));
    return;
  }
  sendJson(res, 200, handler(P, base, req));
}

const server = http.createServer((req, res) => {
  handle(req, res).catch((e) => {
    console.error(e);
    if (!res.headersSent) sendJson(res, 500, fail('Internal error in the backend stand-in'));
  });
});
server.on('error', (e) => {
  console.error(`cannot listen on 127.0.0.1:${PORT}: ${e.message}`);
  process.exit(1);
});
server.listen(PORT, '127.0.0.1', () => {
  console.log(`listening on http://127.0.0.1:${server.address().port}`);
});
for (const sig of ['SIGINT', 'SIGTERM']) process.on(sig, () => {
  server.close(() => process.exit(0));
  server.closeAllConnections();
});
